/*
 * Fetches one page of a user's topics through the RetrofitUtil API, running the request on the IO
 * scheduler and delivering the result on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.MyTopicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的话题: a page of the user's topics.
 */
public class MyTopicModel {

    /**
     * userId and currentPage go to the API unchanged, and the request is made only when the
     * returned Observable is subscribed.
     */
    public Observable<MyTopicEntity> getMyTopicList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyTopicList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
