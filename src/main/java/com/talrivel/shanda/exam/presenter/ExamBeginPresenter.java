/*
 * Drives an exam sitting through ExamBeginModel. startExam loads a record's paper and remembers
 * its id. saveQuestionRecord then stores single answers under that remembered id, and
 * saveExamRecord hands in the whole answer sheet for the id it is given. Each request puts its
 * fields into the shared ParameterUtils map and signs that map together with its timestamp.
 * startExam drives the loading, content and retry views, saveExamRecord reports its result to the
 * view, and saveQuestionRecord only logs failures.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamBeginContract;
import com.talrivel.shanda.exam.model.ExamBeginModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Presenter for taking an exam: loads the record's paper, saves each answer as it is given and
 * hands the answer sheet in.
 */
public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {

    private final Context mContext;
    private final ExamBeginModel examBeginModel;
    /**
     * Read from the preferences once, when the presenter is built.
     */
    private final String userId;
    /**
     * The record loaded by startExam; the answers saved one by one belong to it.
     */
    private String examRecordId;

    public ExamBeginPresenter(Context mContext) {
        this.mContext = mContext;
        this.examBeginModel = new ExamBeginModel();
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void startExam(String id) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // Set before the request runs, so it holds the new id even if loading fails; only a failed
        // network check leaves it unchanged.
        examRecordId = id;
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", id);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.startExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, id)
                .subscribe(entity -> {
                    // The content view replaces the loading view for any answer from the server; a
                    // failed result goes to showExamErrorData with the whole bean, not just its
                    // message.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showExamErrorData(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取试卷异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void saveExamRecord(String id, String answerTime, String entityJson) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", id);
        ParameterUtils.putParams("answerTime", answerTime);
        ParameterUtils.putParams("answerJson", entityJson);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, id, answerTime, entityJson)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.saveExamRecordSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "交卷异常:" + throwable.getMessage());
                    mView.showDataError("交卷失败,请稍后再试");
                }));
    }

    /**
     * Saves one answer of the loaded record, so that the exam can be continued later; the result
     * is only logged.
     */
    @Override
    public void saveQuestionRecord(String userId, String questionJson, String questionId, String type) {
        // Uses the userId passed in, not the field, and the examRecordId remembered by startExam.
        // There is no network check, and any failure is only logged, so the exam goes on.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("answer", questionJson);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveQuestionRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, examRecordId, questionId, questionJson, type)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        Log.e("zqerror", "保存答案失败:" + entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "保存答案异常:" + throwable.getMessage())));
    }
}
