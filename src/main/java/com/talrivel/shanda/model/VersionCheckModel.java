/*
 * Asks the server for version information using only the authorization code, the signature and the
 * time stamp. The result is delivered on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.VersionCheckEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本检查
 */
public class VersionCheckModel {
    public Observable<VersionCheckEntity> checkVersion(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().checkVersion(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
