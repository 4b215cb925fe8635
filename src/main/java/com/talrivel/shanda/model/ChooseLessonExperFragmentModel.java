/*
 * Requests one page of experience-list data from the demo API, passing pageIndex as a string, with
 * the call running on the IO scheduler and the result delivered on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.ExperListEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonExperFragmentModel {

    //获取体验列表数据
    public Observable<ExperListEntity> getExperListData(String siteCode, String sign, String timeStamp, String pageIndex){

        return RetrofitUtil.getDemoApi().getExperListData(siteCode, sign, timeStamp, pageIndex)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
