/*
 * Wraps the three login requests of the api from RetrofitUtil.getDemoApi(), each taking siteCode,
 * subscribed on the io scheduler and observed on the Android main thread. Account login and
 * third-party login both reply with a PublicEntity, and the class keeps no session itself.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录: with account and password, with a QQ/WeChat identity, and linking such an identity to the
 * logged-in user.
 */
public class LoginModel {

    public Observable<PublicEntity> login(String siteCode, String sign, String timeStamp, String account, String password) {
        return RetrofitUtil.getDemoApi().login(siteCode, sign, timeStamp, account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the third-party type, openId, nickname and avatar, and no user id.
     */
    public Observable<PublicEntity> thirdLogin(String siteCode, String sign, String timeStamp, String thirdType, String openId,
                                               String nickname, String avatar) {
        return RetrofitUtil.getDemoApi().thirdLogin(siteCode, sign, timeStamp, thirdType, openId, nickname, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs the logged-in userId and sends the nickname but no avatar, unlike thirdLogin.
     */
    public Observable<PublicEntity> bindingThird(String siteCode, String sign, String timeStamp, String userId, String thirdType,
                                                 String openId, String nickname) {
        return RetrofitUtil.getDemoApi().bindingThird(siteCode, sign, timeStamp, userId, thirdType, openId, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
