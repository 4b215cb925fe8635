/*
 * Wraps five promotion calls from the RetrofitUtil API: applying as an agent, the promotion
 * centre, the income list, the payout accounts and the settlements. Each method forwards its
 * arguments in the same order, runs the request on the IO scheduler and delivers results on the
 * Android main thread. The caller supplies the authorization code, the signature and the time
 * stamp. The methods keep no state between them, and nothing is requested until the returned
 * Observable is subscribed.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.AgentAccountBean;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.ExtensionEntity;
import com.talrivel.shanda.entity.InComeListEntity;
import com.talrivel.shanda.entity.SettlementBean;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 推广: the application, the promotion centre, the income, the payout accounts and the settlements.
 */
public class PromotionModel {

    /**
     * The answer carries an Integer payload inside BaseBean, and its meaning is set by the server.
     */
    public Observable<BaseBean<Integer>> applyAgent(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().applyAgent(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExtensionEntity> getPromotionCenter(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getPromotionCenter(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<InComeListEntity> getIncomeList(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getIncomeList(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The accounts come back as a list inside BaseBean. An empty list is passed on unchanged.
     */
    public Observable<BaseBean<List<AgentAccountBean>>> getSettlementAccounts(String authorizationCode, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getSettlementAccounts(authorizationCode, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * agentId is the only field beyond the user and is sent as given. The settlements come back as
     * a list inside BaseBean.
     */
    public Observable<BaseBean<List<SettlementBean>>> getSettlementList(String authorizationCode, String sign, String timeStamp, String userId, String agentId) {
        return RetrofitUtil.getDemoApi().getSettlementList(authorizationCode, sign, timeStamp, userId, agentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
