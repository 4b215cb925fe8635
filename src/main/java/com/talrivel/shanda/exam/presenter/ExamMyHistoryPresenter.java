/*
 * Pages through the stored user's exam history, loads the report for one exam record and restarts
 * an exam from a record, passing results to the View. The user id is read once from preferences
 * when the presenter is built. Each request builds and signs its parameters through static
 * ParameterUtils calls (resetParams, putParams, getParamsMap, getSign) and registers the model's
 * stream with addSubscription. In getExamHistory and getExamReport, the error callback splits on a
 * NetWorkUtils check into an offline message or a retry view; startAgainExam shows the throwable's
 * message instead.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamMyHistoryContract;
import com.talrivel.shanda.exam.model.ExamMyHistoryModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements ExamMyHistoryContract.Presenter {

    private final Context mContext;
    private final ExamMyHistoryModel examMyHistoryModel;
    private final String userId;

    public ExamMyHistoryPresenter(Context mContext) {
        this.mContext = mContext;
        this.examMyHistoryModel = new ExamMyHistoryModel();
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamHistory(String currentPage, int order, int type, String subjectId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // A non-numeric currentPage makes parseInt throw NumberFormatException here, after userId
        // and currentPage are put and before any request is sent.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.putParams("order", String.valueOf(order));
        ParameterUtils.putParams("subjectId", subjectId);
        ParameterUtils.putParams("type", String.valueOf(type));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, currentPage, String.valueOf(order), subjectId, String.valueOf(type))
                .subscribe(examMyHistoryEntity -> {
                    if (examMyHistoryEntity.isSuccess()) {
                        // An empty first page, for example currentPage "1" with a null entity or
                        // an empty list, means the user has no records, so the empty view is
                        // shown.
                        if (page == 1) {
                            if (examMyHistoryEntity.getEntity() != null && !examMyHistoryEntity.getEntity().getList().isEmpty()) {
                                mView.showContentView();
                                mView.showDataSuccess(examMyHistoryEntity);
                            } else {
                                mView.showEmptyView("没有考试记录,先去做几套题吧!");
                            }
                        } else {
                            if (examMyHistoryEntity.getEntity() != null && !examMyHistoryEntity.getEntity().getList().isEmpty()) {
                                mView.showContentView();
                                mView.showDataSuccess(examMyHistoryEntity);
                            } else {
                                mView.applyResult();
                                mView.showContentView();
                            }
                        }
                    } else {
                        mView.showDataError(examMyHistoryEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取历史考试记录列表异常:" + throwable.getMessage());
                    // There is no check before sending here; the network is tested only after a
                    // failure, giving either an offline message or a retry view.
                    if (!NetWorkUtils.isWifiByType(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void getExamReport(String examRecordId) {
        // Offline shows the network error view and sends nothing.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The model takes examRecordId before userId here, the reverse of the argument order in
        // startAgainExam.
        addSubscription(examMyHistoryModel.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), examRecordId, userId)
                .subscribe(examAnalysisEntity -> {
                    if (examAnalysisEntity.isSuccess()) {
                        mView.showExamAnalysisData(examAnalysisEntity);
                    } else {
                        mView.showDataError(examAnalysisEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取历史考试记录查看报告异常:" + throwable.getMessage());
                    if (!NetWorkUtils.isWifiByType(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void startAgainExam(String examRecordId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.startAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, examRecordId)
                .subscribe(examPracticeEntity -> {
                    if (examPracticeEntity.isSuccess()) {
                        mView.showExam(examPracticeEntity);
                    } else {
                        mView.showDataError(examPracticeEntity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage())));
    }
}
