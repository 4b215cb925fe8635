/*
 * Fetches a user's profile and agent status through the api from RetrofitUtil.getDemoApi(). Both
 * calls are subscribed on the io scheduler and observed on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The me tab's requests: the user's profile and agent status.
 */
public class MeFragmentModel {

    public Observable<PublicEntity> getUserInfo(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUserInfo(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is a BaseBean<Integer>, so the caller reads an Integer payload rather than a
     * PublicEntity.
     */
    public Observable<BaseBean<Integer>> checkAgentUser(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().checkAgentUser(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
