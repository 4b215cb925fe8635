/*
 * Handles self-evaluation of an exam record: it loads the questions with their analysis, sends a
 * score for one self-marked question, and submits the finished evaluation. Each request resets the
 * static ParameterUtils, puts its fields (always including userId), signs the map and reads its
 * timestamp. It then calls ExamSelfEvalModel with those values. examMark and getExamReport check
 * NetWorkUtils.isWifiByType first and update mView. examMarkScore runs without a network check and
 * only logs its outcome.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.contract.ExamSelfEvalContract;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.model.ExamSelfEvalModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 名称: ExamSelfEvalPresenter
 * 作用: 自评数据集
 */
public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View> implements ExamSelfEvalContract.Presenter {

    // 上下文
    private final Context mContext;
    // 模型层
    private final ExamSelfEvalModel examSelfEvalModel;
    /**
     * Read once at construction, with Constant.USERDEFAULTID when preferences hold no id.
     */
    private final String userId;

    public ExamSelfEvalPresenter(Context context) {
        mContext = context;
        examSelfEvalModel = new ExamSelfEvalModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 完成提交
     *
     * @param examRecordId 考试记录id
     */
    @Override
    public void examMark(String examRecordId) {
        // When the check fails, only a message is shown. No loading view was raised, so nothing
        // needs clearing.
        if (!NetWorkUtils.isWifiByType(mContext)) {
        	mView.showDataError("您已与互联网断开连接,请检查网络!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        // The signed fields userId and examRecordId are the same values passed to the model, in
        // the order userId then examRecordId.
        addSubscription(examSelfEvalModel.examMark(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), userId, examRecordId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if (publicEntity.isSuccess()) {
                	mView.showDataSuccess(publicEntity);
                	mView.showContentView();
                } else {
                	mView.showDataError(publicEntity.getMessage());
                	mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror" ,"自评完成提交异常:" + throwable.getMessage());
                // A thrown error shows its message and returns to the content view, the same way
                // an unsuccessful response is handled.
                mView.showDataError(throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 自评提交分数
     *
     * @param id    自评试题id
     * @param score 试题分数
     */
    @Override
    public void examMarkScore(String id, String score) {
        // There is no network check and no loading view. The result never reaches mView, so the
        // screen does not change whether the score is saved or not.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("score", score);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        addSubscription(examSelfEvalModel.examMarkScore(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), userId, id, score).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Success and failure are both written to the log only.
                if (publicEntity.isSuccess()) {
                    Log.e("zqerror", "自评完成提交成功");
                } else {
                    Log.e("zqerror", "自评完成提交失败:" + publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror" , "自评提交异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * 自评 - 获取解析数据
     *
     * @param examRecordId 考试记录id
     */
    @Override
    public void getExamReport(String examRecordId) {
        // The offline case shows the network-error view and returns before any parameters are
        // built.
        if (!NetWorkUtils.isWifiByType(mContext)) {
        	mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> stringStringTreeMap = ParameterUtils.getParamsMap();
        mView.showLoadingView();
        // The model takes examRecordId before userId here, the reverse of examMark.
        addSubscription(examSelfEvalModel.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(stringStringTreeMap),
                stringStringTreeMap.get(Constant.TIME_STAMP), examRecordId, userId).subscribe(new Consumer<QuestionContentEntity>() {
            @Override
            public void accept(QuestionContentEntity entity) throws Exception {
            	// The loading view is cleared before the branch, so both outcomes start from the
            	// content view.
            	mView.showContentView();
                if (entity.isSuccess()) {
                	mView.showExamAnalysisData(entity);
                } else {
                	mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            	mView.showContentView();
                Log.e("zqerror" ,"获取历史考试记录查看报告异常:" + throwable.getMessage());
                // The network is checked again on error to choose between an offline message and
                // the retry view.
                if (!NetWorkUtils.isWifiByType(mContext)) {
                	mView.showDataError("没有网络连接,请检查网络!");
                } else {
                	mView.showRetryView();
                }
            }
        }));
    }
}
