/*
 * Fetches exam-paper assembly records, the child subjects of a subject and custom subjects, and
 * starts a custom exam for the stored user, reporting each outcome to the contract's View. Every
 * method first checks NetWorkUtils and stops with a view error if the check fails. It then builds
 * signed parameters through static ParameterUtils calls in a fixed order: resetParams, putParams,
 * getParamsMap, then getSign on that map. The model returns a stream whose subscription is handed
 * to BasePresenter through addSubscription, and the success and failure callbacks then drive
 * mView.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.exam.contract.ExamFreeRecordContract;
import com.talrivel.shanda.exam.entity.GroupExamRecordEntity;
import com.talrivel.shanda.exam.model.ExamFreeRecordModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamFreeRecordPresenter extends BasePresenter<ExamFreeRecordContract.View> implements ExamFreeRecordContract.Presenter {

    private final Context mContext;
    private final ExamFreeRecordModel examFreeRecordModel;
    /**
     * Read once in the constructor from preferences, with Constant.USERDEFAULTID when no id is
     * stored, so this instance keeps that id even if the stored value changes later.
     */
    private final String userId;

    public ExamFreeRecordPresenter(Context mContext) {
        this.mContext = mContext;
        this.examFreeRecordModel = new ExamFreeRecordModel();
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getGroupExamRecord() {
        // Returns before any ParameterUtils call, so a failed check sends no request and leaves
        // the parameter state untouched.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("网络已经断开,请检查!");
            return;
        }

        // Reset comes before put so the signed map is built for this request only; the timestamp
        // passed next is read from the same map that is given to getSign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getGroupExamRecord(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<GroupExamRecordEntity>() {
                    @Override
                    public void accept(GroupExamRecordEntity groupExamRecordEntity) throws Exception {
                        // A response that is not successful reaches no view method here, so the
                        // screen keeps whatever state it had.
                        if (groupExamRecordEntity.isSuccess()) {
                            mView.showDataSuccess(groupExamRecordEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are logged and the content view is restored instead of showing
                        // an error message.
                        Log.e("zqerror", "获取组卷规则记录异常: " + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void getSubjectChildrenList(String subjectId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("网络已经断开,请检查!");
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectId", subjectId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getSubjectChildrenList(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), subjectId)
                .subscribe(new Consumer<ExamSubjectChildrenEntity>() {
                    @Override
                    public void accept(ExamSubjectChildrenEntity examSubjectChildrenEntity) throws Exception {
                        // Unlike getGroupExamRecord, an unsuccessful response here shows the
                        // server message through showDataError.
                        if (examSubjectChildrenEntity.isSuccess()) {
                            mView.showSubjectChildrenSuccess(examSubjectChildrenEntity);
                        } else {
                            mView.showDataError(examSubjectChildrenEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取组卷规则记录异常: " + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void getExamFreeCustomSubject() {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("网络已经断开,请检查!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamFreeCustomSubject(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(freeCustomSubjectEntity -> {

        }, throwable -> {
            Log.e("zqerror", "获取组卷定制专业科目异常: " + throwable.getMessage());
            mView.showContentView();
        }));
    }

    @Override
    public void startExamFreeCustom(String custom) {
        // This check shows the network error view rather than a message, because this request
        // covers the screen with a loading view.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Loading is shown only after the network check passes; every path below calls
        // showContentView, so loading is cleared on success, on server failure and on error.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Both custom and userId go into the signed map, and both are also passed to the model as
        // separate arguments.
        ParameterUtils.putParams("custom", custom);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, custom)
                .subscribe(examPracticeEntity -> {
                    if (examPracticeEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showExam(examPracticeEntity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(examPracticeEntity.getMessage());
                    }

                }, throwable -> {
                    // The throwable's own message is shown to the user here, not a fixed text.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));
    }
}
