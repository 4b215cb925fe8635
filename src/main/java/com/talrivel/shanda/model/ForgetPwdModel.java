/*
 * Wraps the three password-reset requests of the api from RetrofitUtil.getDemoApi(), each
 * subscribed on the io scheduler and observed on the Android main thread. They take siteCode where
 * most models here take an authorization code. The class keeps nothing between calls, so the
 * caller carries mobile and verifyCode from one step to the next.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回密码: the code to a registered phone, its check, and the new password.
 */
public class ForgetPwdModel {

    public Observable<PublicEntity> sendForgetCode(String siteCode, String sign, String timeStamp, String mobile) {
        return RetrofitUtil.getDemoApi().sendForgetCode(siteCode, sign, timeStamp, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only forwards the code; whether it matched is read from the PublicEntity reply.
     */
    public Observable<PublicEntity> checkForgetCode(String siteCode, String sign, String timeStamp, String mobile, String verifyCode) {
        return RetrofitUtil.getDemoApi().checkForgetCode(siteCode, sign, timeStamp, mobile, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * verifyCode is sent again along with the new password, since no result of checkForgetCode is
     * kept here.
     */
    public Observable<PublicEntity> resetPwd(String siteCode, String sign, String timeStamp, String mobile, String verifyCode,
                                             String password) {
        return RetrofitUtil.getDemoApi().resetPwd(siteCode, sign, timeStamp, mobile, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
