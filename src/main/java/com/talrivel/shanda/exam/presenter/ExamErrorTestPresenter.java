/*
 * Fetches one batch of the user's wrong questions for a subject and hands it to the view.
 * startErrorExam checks the network and shows the loading view. It then stages the request fields
 * in ParameterUtils, signs them and subscribes to the model call through addSubscription. A
 * successful response goes to showErrorExam, a failed one goes to showDataError with the server
 * message, and a thrown error leads to the retry view.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamErrorTestContract;
import com.talrivel.shanda.exam.model.ExamErrorTestModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Presenter for the wrong-question practice: asks the server for a batch of the user's wrong
 * questions of the major.
 */
public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {

    /**
     * Questions in one batch, as in the other practice batches.
     */
    private static final String EXAM_NUM = "15";

    private final Context mContext;
    private final ExamErrorTestModel examErrorTestModel;

    public ExamErrorTestPresenter(Context mContext) {
        this.mContext = mContext;
        this.examErrorTestModel = new ExamErrorTestModel();
    }

    @Override
    public void startErrorExam(String userId, String subjectId) {
        // When NetWorkUtils.isWifiByType returns false, no request is sent and the loading view is
        // never shown.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        // ParameterUtils holds the fields as shared static state, so it is reset first. Taking the
        // timestamp from the same map that was signed keeps the time sent equal to the time
        // signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectId", subjectId);
        ParameterUtils.putParams("examNum", EXAM_NUM);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examErrorTestModel.startErrorExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, subjectId, EXAM_NUM)
                .subscribe(examPracticeEntity -> {
                    // Loading ends before either outcome is shown, so neither branch has to clear
                    // it.
                    mView.showContentView();
                    if (examPracticeEntity.isSuccess()) {
                        mView.showErrorExam(examPracticeEntity);
                    } else {
                        mView.showDataError(examPracticeEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "错题练习异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
