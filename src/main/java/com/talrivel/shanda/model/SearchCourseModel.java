/*
 * Searches news articles by title, one page at a time, and adds the user to a class. Both requests
 * go through the RetrofitUtil API on the IO scheduler, with results on the main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.TopicCommentEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索: news by title and joining a class (live courses are searched through LiveListNewActModel).
 */
public class SearchCourseModel {

    /**
     * title is the search text. currentPage selects the page and is passed as a String.
     */
    public Observable<InformationDataListEntity> getFindArticleListCourse(String authorizationCode, String sign, String timeStamp, String title, String currentPage) {
        return RetrofitUtil.getDemoApi().getFindArticleListCourse(authorizationCode, sign, timeStamp, title, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId and classId are sent as given, and the join result is parsed into TopicCommentEntity.
     */
    public Observable<TopicCommentEntity> addClass(String authorizationCode, String sign, String timeStamp, String userId, String classId) {
        return RetrofitUtil.getDemoApi().addClass(authorizationCode, sign, timeStamp, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
