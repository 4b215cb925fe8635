/*
 * Backs the user's questions and a question's detail through the api from
 * RetrofitUtil.getDemoApi(): a page of the user's questions, a page of one question's detail,
 * adding a comment and a like. Each call takes the user id, is subscribed on the io scheduler and
 * observed on the Android main thread. The list and detail reply with MyQuestionEntity, and the
 * two writes with PublicEntity.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.MyQuestionEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的问答 and 问答详情: the user's questions, one question's detail, a comment, a like.
 */
public class MyQuestionModel {

    public Observable<MyQuestionEntity> getMyQuestionList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyQuestionList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The detail is requested a page at a time: currentPage goes with questionId, and the caller
     * tracks which page it asked for.
     */
    public Observable<MyQuestionEntity> getQuestionDetail(String authorizationCode, String sign, String timeStamp, String userId, String questionId, String currentPage) {
        return RetrofitUtil.getDemoApi().getQuestionDetail(authorizationCode, sign, timeStamp, userId, questionId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * content is forwarded as typed; no length or empty check is done here.
     */
    public Observable<PublicEntity> addQuestionComment(String authorizationCode, String sign, String timeStamp, String userId, String questionId, String content) {
        return RetrofitUtil.getDemoApi().addQuestionComment(authorizationCode, sign, timeStamp, userId, questionId, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the user and question ids; any toggling is left to the api.
     */
    public Observable<PublicEntity> questionThumb(String authorizationCode, String sign, String timeStamp, String userId, String questionId) {
        return RetrofitUtil.getDemoApi().questionThumb(authorizationCode, sign, timeStamp, userId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
