/*
 * Loads the user agreement through the API using only the site code, the signature and the time
 * stamp, with no user id.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.ProtocolEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户协议
 */
public class ProtocolModel {

    /**
     * siteCode takes the place of the authorization code used by most other calls. The request
     * runs on IO and the result arrives on the main thread.
     */
    public Observable<ProtocolEntity> getProtocol(String siteCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getProtocol(siteCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
