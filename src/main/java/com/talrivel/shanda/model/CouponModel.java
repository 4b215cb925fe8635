/*
 * Requests a page of the user's coupons from the API, with the request on the IO scheduler and
 * results delivered on the main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.CouponEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 优惠券: a page of the user's coupons.
 */
public class CouponModel {

    /**
     * All arguments go straight through to the API; currentPage selects the page, and nothing is
     * sent until the Observable is subscribed.
     */
    public Observable<CouponEntity> getMyCouponList(String authorizationCode, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyCouponList(authorizationCode, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
