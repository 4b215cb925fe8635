package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Each method returns a cold Observable, so no request is sent until something subscribes to it.
 */
public class ErrorCorrectionModel {

    /**
     * The upload runs on the IO scheduler and the ImgEntity arrives on the Android main thread, so
     * subscribers may update views directly.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> file) {
        return RetrofitUtil.getDemoApi().updateImg(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The five url values are forwarded unchanged, in the order received.
     */
    public Observable<PublicEntity> errorCurrection(String type, String question, String url1, String url2, String url3, String url4, String url5) {
        return RetrofitUtil.getDemoApi().errorCurrection(type, question, url1, url2, url3, url4, url5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
