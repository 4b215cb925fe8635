package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.BindingEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each call runs on the io scheduler and delivers on the main thread, so subscribers can update
 * views directly.
 */
public class BindingModel {

    //解除绑定
    public Observable<BindingEntity> unBinding(String siteCode, String userId, String state, String loginName,
                                               String randNum, String passWord){
        return RetrofitUtil.getDemoApi().unbinding(siteCode,userId,state,loginName,
                randNum,passWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other two calls here, this one sends id_token and tokenHead along with userId.
     */
    public Observable<BindingEntity> queryUserBundling(String siteCode, String id_token, String tokenHead, String userId){
        return RetrofitUtil.getDemoApi().queryUserBundling(siteCode, id_token, tokenHead, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //登录时进行绑定
    public Observable<PublicEntity> loginBinding(String siteCode, String userId, String verifyCode, String loginName,
                                           String passWord, String displayName, String jpushId){
        // jpushId is forwarded unchanged with the login fields. Any check on it happens on the
        // server side.
        return RetrofitUtil.getDemoApi().loginBinding(siteCode, userId, verifyCode, loginName, passWord, displayName, jpushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
