/*
 * Drives the exam report screen: it loads the report for one exam record and can start that exam
 * again through two separate endpoints. Each method first checks NetWorkUtils.isWifiByType and
 * stops early when it is false, so no request is made. Otherwise it resets the static
 * ParameterUtils, puts userId and examRecordId, signs the map and reads its timestamp, then passes
 * those values to ExamReportModel. Results and errors go to mView.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamReportContract;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.model.ExamReportModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 名称:ExamReportPresenter
 * 作用:考试报告
 */
public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements ExamReportContract.Presenter {

    // 上下文
    private final Context mContext;
    // 模型层
    private final ExamReportModel examReportModel;
    /**
     * Fixed when the presenter is built, from preferences or Constant.USERDEFAULTID when none is
     * stored. All three requests sign and send this value.
     */
    private final String userId;

    public ExamReportPresenter(Context context) {
        mContext = context;
        examReportModel = new ExamReportModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取练习报告
     *
     * @param examRecordId 考试记录id
     */
    @Override
    public void getExamReport(String examRecordId) {
        // The failed check only shows a message. The loading view is not yet shown, so the screen
        // is left as it was.
        if (!NetWorkUtils.isWifiByType(mContext)) {
        	mView.showDataError("您已与互联网断开连接,请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        // The loading view comes up only after the parameters are built, so the early-return path
        // above never leaves it on screen.
        mView.showLoadingView();
        // The model takes examRecordId before userId here, while the two restart calls take userId
        // first. Keep each order matching its model method.
        addSubscription(examReportModel.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), examRecordId, userId).subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity entity) throws Exception {
                // Both branches end with showContentView, so the loading view is cleared whether
                // the server accepts or rejects the request.
                if (entity.isSuccess()) {
                	mView.showDataSuccess(entity);
                	mView.showContentView();
                } else {
                	mView.showDataError(entity.getMessage());
                	mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error switches to the retry view instead of showing a message.
                Log.e("zqerror","获取练习报告异常" + throwable.getMessage());
                mView.showRetryView();
            }
        }));
    }

    /**
     * 重新开始练习
     *
     * @param examRecordId 考试记录id
     */
    @Override
    public void startAgainExam(String examRecordId) {
        // The offline case uses the network-error view, unlike getExamReport, which shows a text
        // message.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.startAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), userId, examRecordId).subscribe(new Consumer<ExamPracticeEntity>() {
            @Override
            public void accept(ExamPracticeEntity examPracticeEntity) throws Exception {
                if (examPracticeEntity.isSuccess()) {
                	mView.showExam(examPracticeEntity);
                } else {
                	mView.showDataError(examPracticeEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            	mView.showDataError(throwable.getMessage());
            }
        }));
    }

    /**
     * 重做练习
     *
     * @param examRecordId 考试记录id
     */
    @Override
    public void startNumAgainExam(String examRecordId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        // Same signed fields, checks and callbacks as startAgainExam. Only the model endpoint
        // differs, and both results open the exam through showExam.
        addSubscription(examReportModel.startNumAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), userId, examRecordId).subscribe(new Consumer<ExamPracticeEntity>() {
            @Override
            public void accept(ExamPracticeEntity examPracticeEntity) throws Exception {
                if (examPracticeEntity.isSuccess()) {
                	mView.showExam(examPracticeEntity);
                } else {
                	mView.showDataError(examPracticeEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            	mView.showDataError(throwable.getMessage());
            }
        }));
    }

}
