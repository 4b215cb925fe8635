/*
 * Loads the knowledge points for a set of subjects and starts a point exam, reporting results to
 * the View. Both methods check NetWorkUtils first and show the network error view without sending.
 * They then show loading and build signed parameters through static ParameterUtils calls in the
 * order resetParams, putParams, getParamsMap, getSign.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamPracticeContract;
import com.talrivel.shanda.exam.model.ExamPracticeModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamPracticePresenter extends BasePresenter<ExamPracticeContract.View> implements ExamPracticeContract.Presenter {

    private final Context mContext;
    /**
     * Set only in startPointExam, from preferences at call time; getExamPractice does not send it.
     */
    private String userId;
    private final ExamPracticeModel examPracticeModel;

    public ExamPracticePresenter(Context mContext) {
        this.mContext = mContext;
        this.examPracticeModel = new ExamPracticeModel();
    }

    @Override
    public void getExamPractice(String subjectIds) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        mView.showLoadingView();
        ParameterUtils.resetParams();
        // subjectIds is signed and sent as the single string given; this code neither splits nor
        // checks it.
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.getExamSites(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), subjectIds)
                .subscribe(examSitesEntity -> {
                    if (examSitesEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(examSitesEntity);
                    } else {
                        // On an unsuccessful response the message is shown, then the loading view
                        // is replaced with content.
                        mView.showDataError(examSitesEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    // Errors leave the loading state by switching to the retry view rather than
                    // the content view.
                    mView.showRetryView();
                    Log.e("qqqqqq", "获取科目专业下的知识点错误" + throwable.getMessage());
                }));
    }

    @Override
    public void startPointExam(String pointId, String isPoint) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Read on each call, with Constant.USERDEFAULTID as fallback when no id is stored.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("pointId", pointId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("isPoint", isPoint);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.startPointExam(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, isPoint, pointId)
                .subscribe(examPracticeEntity -> {
                    // Every path below calls showContentView, so loading is cleared on success, on
                    // server failure and on error.
                    if (examPracticeEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showPointExam(examPracticeEntity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(examPracticeEntity.getMessage());
                    }

                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));
    }

}
