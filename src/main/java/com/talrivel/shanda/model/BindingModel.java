/*
 * Calls the demo API for third-party account bindings: removing one, querying a user's bindings,
 * and binding during login. Each method forwards its string arguments in order and returns an
 * Observable subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.BindingEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingModel {

    //解除绑定
    public Observable<BindingEntity> unBinding(String siteCode, String sign, String timeStamp, String userId,
                                               String thirdType, String thirdPartyId){
        // thirdType and thirdPartyId are sent after userId in that order; because every argument
        // is a String, a swap still compiles.
        return RetrofitUtil.getDemoApi().unbinding(siteCode,sign,timeStamp,userId,
                thirdType,thirdPartyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BindingEntity> queryUserBundling(String siteCode, String sign, String timeStamp, String userId){
        // Returns the same BindingEntity type as unBinding, so one entity class handles both
        // replies.
        return RetrofitUtil.getDemoApi().queryUserBundling(siteCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //登录时进行绑定
    public Observable<PublicEntity> loginBinding(String siteCode, String sign, String timeStamp, String userKeyWord,
                                           String mobile, String verifyCode, String password){
        // password is forwarded unchanged with the login fields. Any check on it happens on the
        // server side.
        return RetrofitUtil.getDemoApi().loginBinding(siteCode, sign, timeStamp, userKeyWord, mobile, verifyCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
