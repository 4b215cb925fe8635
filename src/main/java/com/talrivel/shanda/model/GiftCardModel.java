/*
 * Lists a user's gift cards by page and activates one, through the api from
 * RetrofitUtil.getDemoApi(). Both calls run on the io scheduler and deliver on the Android main
 * thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.GiftCardEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 礼品卡: list and activate.
 */
public class GiftCardModel {

    public Observable<GiftCardEntity> getGiftCardList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getGiftCardList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The card's id, code and codePwd are forwarded unchanged, and the reply is a GiftCardEntity,
     * the same type the list returns.
     */
    public Observable<GiftCardEntity> activationCard(String authorizationCode, String sign, String timeStamp, String userId, String id, String code, String codePwd) {
        return RetrofitUtil.getDemoApi().activationCard(authorizationCode, sign, timeStamp, userId, id, code, codePwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
