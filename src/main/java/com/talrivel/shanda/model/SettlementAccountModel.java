/*
 * Reads how much income an account can settle and submits a settlement request. Each method
 * forwards its arguments to the RetrofitUtil API on the IO scheduler, with results on the main
 * thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.SettlementIncomeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算: the settleable income and the settlement request.
 */
public class SettlementAccountModel {

    /**
     * The settleable amount comes back as a Double inside BaseBean, for the account named by
     * agentId.
     */
    public Observable<BaseBean<Double>> countAvailableIncome(String authorizationCode, String sign, String timeStamp, String userId, String agentId) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(authorizationCode, sign, timeStamp, userId, agentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * accountType and type are separate String fields sent as given. Their allowed values are
     * decided by the server.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String authorizationCode, String sign, String timeStamp, String userId, String accountType, String type) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(authorizationCode, sign, timeStamp, userId, accountType, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
