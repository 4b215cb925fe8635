/*
 * Backs an exam list: paging the list, creating a free order, starting a real exam and fetching
 * subject children. Every method forwards its Strings unchanged and in order to getDemoApi, then
 * sets subscribeOn io and observeOn the Android main thread. Callers therefore receive results on
 * the UI thread, and the class keeps no state between calls.
 */
package com.talrivel.shanda.exam.model;

import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.ExamListEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamRealTopicModel {

    /**
     * currentPage is a paging value sent as a string. order, subjectIds and year are forwarded
     * exactly as given.
     */
    public Observable<ExamListEntity> getExamListData(String authorizationCode, String sign, String timeStamp, String currentPage, String order, String subjectIds, String year, String userId) {
        // Puts userId last, after the filter values, unlike most calls in this package, where it
        // follows timeStamp.
        return RetrofitUtil.getDemoApi().getExamListData(authorizationCode, sign, timeStamp, currentPage, order, subjectIds, year, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderForm is forwarded as the last argument. All seven
     * are positional Strings.
     */
    public Observable<PublicEntity> createFreeOrder(String authorizationCode, String sign, String timeStamp, String userId, String payType, String shopData, String orderForm) {
        // Passes payType and shopData as plain Strings, so any serialization of shopData happens
        // before the call.
        return RetrofitUtil.getDemoApi().createFreeOrder(authorizationCode, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses examId, not an exam record id, to identify what to start, and the response is an
     * ExamPracticeEntity.
     */
    public Observable<ExamPracticeEntity> startTrueExam(String authorizationCode, String sign, String timeStamp, String userId, String examId) {
        return RetrofitUtil.getDemoApi().startTrueExam(authorizationCode, sign, timeStamp, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as ExamFreeRecordModel.getSubjectChildrenList, with subjectId last.
     */
    public Observable<ExamSubjectChildrenEntity> getSubjectChildrenList(String authorizationCode, String sign, String timeStamp, String subjectId) {
        return RetrofitUtil.getDemoApi().getSubjectChildrenList(authorizationCode, sign, timeStamp, subjectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
