/*
 * Reads news data in three steps through the api from RetrofitUtil.getDemoApi(): the list of
 * types, a page of articles for one type, then one article. Each call is subscribed on the io
 * scheduler and observed on the Android main thread, and the caller links them by passing a type
 * id, then an article id.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.InformationListEntity;
import com.talrivel.shanda.entity.InformationTypeListEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 资讯: the types, the pages of articles of a type, and one article.
 */
public class InformationListModel {

    public Observable<InformationTypeListEntity> getTypeList(String authorizationCode, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getInformationTypeList(authorizationCode, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page number comes before the type id, both as strings the caller formats.
     */
    public Observable<InformationDataListEntity> getDataList(String authorizationCode, String sign, String timeStamp, String currentPage, String typeId) {
        return RetrofitUtil.getDemoApi().getInformationDataList(authorizationCode, sign, timeStamp, currentPage, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a single articleId and returns an InformationListEntity for it.
     */
    public Observable<InformationListEntity> getInformationList(String authorizationCode, String sign, String timeStamp, String articleId) {
        return RetrofitUtil.getDemoApi().getInformationList(authorizationCode, sign, timeStamp, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
