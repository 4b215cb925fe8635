/*
 * Builds one Observable for the account screen: it signs the balance request and the history page
 * request separately through ParameterUtils' shared parameters, sends both, and zips the replies
 * with the page number into one MyAccountDataEntity. Both requests run on the io scheduler and the
 * joined result arrives on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.MyAccountDataEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的账户: signs and sends the balance and the history page requests, and joins both replies.
 */
public class MyAccountModel {

    public Observable<MyAccountDataEntity> requestMyAccountData(String userId, String currPage) {
        // 余额: each request is signed whole before the shared parameters are reset for the next
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> accountMap = ParameterUtils.getParamsMap();
        String accountSign = ParameterUtils.getSign(accountMap);
        // 余额变动记录
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currPage);
        TreeMap<String, String> historyMap = ParameterUtils.getParamsMap();
        String historySign = ParameterUtils.getSign(historyMap);
        // Parsed before any request starts, so a null or non-numeric currPage throws
        // NumberFormatException from this method itself, not through the Observable.
        int page = Integer.parseInt(currPage);
        // zip emits only after both replies arrive and fails if either request fails, so a balance
        // error also loses the history page. Each request's time stamp is read from the map its
        // own sign was computed over.
        return Observable.zip(
                RetrofitUtil.getDemoApi().getMyAccount(Address.AUTHORIZATION_CODE, accountSign, accountMap.get(Constant.TIME_STAMP), userId),
                RetrofitUtil.getDemoApi().getMyAccountHistory(Address.AUTHORIZATION_CODE, historySign, historyMap.get(Constant.TIME_STAMP), userId, currPage),
                (account, history) -> new MyAccountDataEntity(account, history, page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
