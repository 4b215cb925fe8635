/*
 * Loads the question types of a course, then builds a free paper from rules the user has filled
 * in. Both calls sign their fields through the shared ParameterUtils map and send the signature
 * and its timestamp with the model request. userId is read from preferences once, so a login
 * change after construction is not seen by this instance. getExamQuestionType runs without a
 * network check or loading view and reports errors only through showDataError. startExamFreeCustom
 * checks the network first and shows a loading view, which it hides again on every outcome.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamFreeNextContract;
import com.talrivel.shanda.exam.model.ExamFreeNextModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Presenter for the second step of the free paper: the question types of the chosen course, then
 * the paper built from the completed rules.
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {

    private final Context mContext;
    private final ExamFreeNextModel examFreeNextModel;
    private final String userId;

    public ExamFreeNextPresenter(Context mContext) {
        this.mContext = mContext;
        this.examFreeNextModel = new ExamFreeNextModel();
        // The id is read as an int under USERIDKEY, falling back to USERDEFAULTID when absent, and
        // kept as text, e.g. 42 becomes "42".
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamQuestionType(String subjectId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectId", subjectId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.getExamQuestionType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, subjectId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取题型列表异常:" + throwable.getMessage());
                    mView.showDataError("获取题型列表异常");
                }));
    }

    @Override
    public void startExamFreeCustom(String custom) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        // The map is reset before putting, so no key from an earlier request, such as subjectId,
        // enters this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom", custom);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.startExamFreeCustom(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, custom)
                .subscribe(examPracticeEntity -> {
                    mView.showContentView();
                    if (examPracticeEntity.isSuccess()) {
                        mView.showExam(examPracticeEntity);
                    } else {
                        mView.showDataError(examPracticeEntity.getMessage());
                    }
                }, throwable -> {
                    // The loading view shown above is cleared here too; otherwise a failed call
                    // would leave it up.
                    mView.showContentView();
                    mView.showDataError(throwable.getMessage());
                }));
    }
}
