/*
 * Fetches the records of one settlement page by page, and that settlement's own summary. Both
 * requests are keyed by settlementId and run on the IO scheduler, with results on the main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.InComeListBean;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算周期: the records of one settlement and its figures.
 */
public class SettlementIntervalModel {

    /**
     * currentPage picks the page of records, and the page arrives as InComeListBean inside
     * BaseBean.
     */
    public Observable<BaseBean<InComeListBean>> settlementInfoList(String authorizationCode, String sign, String timeStamp, String settlementId, String currentPage) {
        return RetrofitUtil.getDemoApi().settlementInfoList(authorizationCode, sign, timeStamp, settlementId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The summary is parsed into the generic PublicEntity, so its fields are whatever that type
     * carries.
     */
    public Observable<PublicEntity> findSettlementById(String authorizationCode, String sign, String timeStamp, String settlementId) {
        return RetrofitUtil.getDemoApi().findSettlementById(authorizationCode, sign, timeStamp, settlementId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
