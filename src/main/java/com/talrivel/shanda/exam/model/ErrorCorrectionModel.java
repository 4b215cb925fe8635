/*
 * Sends two upload requests: a list of image parts, and an error report on a question. Each
 * returns an Observable whose subscription runs on the RxJava io scheduler and whose results
 * arrive on the Android main thread.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ErrorCorrectionModel {

    /**
     * The part list goes through as one argument, so callers build every MultipartBody.Part entry
     * before calling.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> file) {
        return RetrofitUtil.getDemoApi().updateImg(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The values are forwarded unchanged, in the order received.
     */
    public Observable<PublicEntity> errorCurrection(String authorizationCode, String sign, String timeStamp, String userId, String type, String questionId, String content) {
        return RetrofitUtil.getDemoApi().errorCurrection(authorizationCode, sign, timeStamp, userId, type, questionId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
