/*
 * Requests vocation data from the demo API's getVocationDataText call using only siteCode, sign
 * and timeStamp, running it on the IO scheduler and delivering the result on the Android main
 * thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CLClassificationFragmentModel {
//获取列表及介绍数据
    public Observable<VocationNewEntity> getVocationData(String siteCode, String sign, String timeStamp){
        return RetrofitUtil.getDemoApi().getVocationDataText(siteCode,sign,timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
