/*
 * Fetches one page of a user's orders through the api from RetrofitUtil.getDemoApi(), subscribed
 * on the io scheduler and observed on the Android main thread; currentPage is forwarded as the
 * caller's string.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.MyOrderEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订单: a page of the user's orders.
 */
public class MyOrderModel {

    public Observable<MyOrderEntity> getMyOrderList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyOrderList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
