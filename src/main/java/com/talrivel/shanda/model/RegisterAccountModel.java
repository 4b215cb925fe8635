/*
 * Holds the two sign-up requests: sending an SMS code to a mobile number, and creating the account
 * with that code and a password. Both identify the app by a site code rather than a user
 * authorization code.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册: the SMS code for a new phone number and the account itself.
 */
public class RegisterAccountModel {

    public Observable<PublicEntity> sendRegisterCode(String siteCode, String sign, String timeStamp, String mobile) {
        return RetrofitUtil.getDemoApi().sendRegisterCode(siteCode, sign, timeStamp, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mobile, verifyCode and password go out unchanged. Nothing is checked here, so validation is
     * left to the caller.
     */
    public Observable<PublicEntity> register(String siteCode, String sign, String timeStamp, String mobile, String verifyCode,
                                             String password) {
        return RetrofitUtil.getDemoApi().register(siteCode, sign, timeStamp, mobile, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
