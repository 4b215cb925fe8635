/*
 * Lists a user's messages by page, changes the status of one and removes one, through the api from
 * RetrofitUtil.getDemoApi(). Each call is subscribed on the io scheduler and observed on the
 * Android main thread, and all three reply with MsgEntity.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.MsgEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的消息: list, mark read, delete.
 */
public class MyMsgModel {

    public Observable<MsgEntity> getMsgList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMsgList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identifies the message by its id alone; no user id is sent.
     */
    public Observable<MsgEntity> changeMsgStatus(String authorizationCode, String sign, String timeStamp, String id) {
        return RetrofitUtil.getDemoApi().changeMsgStatus(authorizationCode, sign, timeStamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> removeMsg(String authorizationCode, String sign, String timeStamp, String id) {
        return RetrofitUtil.getDemoApi().removeMsg(authorizationCode, sign, timeStamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
