package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.RecommendEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonRecommendModel {

    //获取推荐轮播图数据
    public Observable<ChooseBannerEntity> getBanner(String siteCode, String advertId, String m){
        // advertId and m are forwarded unchanged. The returned Observable delivers on the main
        // thread.
        return RetrofitUtil.getDemoApi().getBanner(siteCode, advertId, m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取推荐列表数据
    public Observable<RecommendEntity> getRecommendList(String siteCode, String id, String pageIndex, String pageSize){

        // Unlike the experience list, this call lets the caller choose pageSize along with
        // pageIndex.
        return RetrofitUtil.getDemoApi().getRecommendList(siteCode, id, pageIndex, pageSize)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
