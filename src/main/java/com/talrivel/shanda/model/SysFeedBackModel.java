/*
 * Sends the user's feedback text to the server through the RetrofitUtil API, on the IO scheduler
 * with the result on the main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈: sends the user's feedback.
 */
public class SysFeedBackModel {

    /**
     * content is sent exactly as given, and an empty text is not refused here.
     */
    public Observable<PublicEntity> addFeedback(String authorizationCode, String sign, String timeStamp, String userId, String content) {
        return RetrofitUtil.getDemoApi().addFeedback(authorizationCode, sign, timeStamp, userId, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
