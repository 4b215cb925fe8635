/*
 * Reads the user's membership and the list of membership plans through the api from
 * RetrofitUtil.getDemoApi(). Both calls run on the io scheduler and deliver on the Android main
 * thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.UserMemberEntity;
import com.talrivel.shanda.entity.UserMemberListEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的会员: the user's membership and the membership plans.
 */
public class MyMemberModel {

    public Observable<UserMemberEntity> queryMyMember(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryMyMember(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request carries no user id, only the authorization code, sign and time stamp.
     */
    public Observable<UserMemberListEntity> queryUserMemberList(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
