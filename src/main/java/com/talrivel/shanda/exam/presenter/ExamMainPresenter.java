/*
 * Loads the exam home screen for the stored user: home data, the last chosen major and the
 * knowledge-point list. It also starts a point exam, and each outcome goes to the View. Each
 * method reads the user id from preferences at call time into the userId field, then builds and
 * signs parameters through static ParameterUtils calls in the order resetParams, putParams,
 * getParamsMap, getSign. Only startPointExam checks the network before sending, while getExamData
 * checks it only on failure to choose between an error message and the content view.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.ExamLoreEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.exam.contract.ExamMainContract;
import com.talrivel.shanda.exam.model.ExamMainModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamMainPresenter extends BasePresenter<ExamMainContract.View> implements ExamMainContract.Presenter {

    private final Context mContext;
    private final ExamMainModel examMainModel;
    /**
     * Not final: every method overwrites it, so it holds the id that was stored when the latest
     * call began.
     */
    private String userId;

    public ExamMainPresenter(Context mContext) {
        this.mContext = mContext;
        this.examMainModel = new ExamMainModel();
    }

    @Override
    public void getExamData() {
        // Reading preferences on each call, with Constant.USERDEFAULTID as fallback, picks up a
        // change of stored user without recreating the presenter.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(examMainEntity -> {
                    if (examMainEntity.isSuccess()) {
                        mView.showDataSuccess(examMainEntity);
                    } else {
                        mView.showDataError(examMainEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取考试首页数据异常:" + throwable.getMessage());
                    // The network is tested only after a failure, to tell an offline device apart
                    // from other errors; when online, the failure just restores the content view.
                    if (!NetWorkUtils.isWifiByType(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void getMajorTv() {
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.getMajorTv(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),userId)
                .subscribe(new Consumer<ExamMajorTvEntity>() {
                    @Override
                    public void accept(ExamMajorTvEntity examMajorTvEntity) throws Exception {
                        if (examMajorTvEntity.isSuccess()) {
                            mView.onMajorSuccess(examMajorTvEntity);
                        }else {
                            // A server-side failure is shown as a message, while a thrown error
                            // below only reaches the log.
                            mView.showDataError(examMajorTvEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No view method is called on failure, so the view keeps its current
                        // state.
                        Log.e("zqerror","获取用户最后选择的专业接口异常:"+throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getExamLore() {
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Shown after the map is built; both callbacks begin with showContentView, so loading is
        // cleared before any result or error is reported.
        mView.showLoadingView();
        addSubscription(examMainModel.getExamLore(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<ExamLoreEntity>() {
                    @Override
                    public void accept(ExamLoreEntity examLoreEntity) throws Exception {
                        mView.showContentView();
                        if (examLoreEntity.isSuccess()) {
                            // A successful response with a null entity is treated as an error with
                            // a fixed message rather than passed to onExamLoreSuccess.
                            if (examLoreEntity.getEntity() != null) {
                                mView.onExamLoreSuccess(examLoreEntity);
                            } else {
                                mView.onExamLoreError("该专业下暂无知识点数据，小编还在整理中");
                            }
                        } else {
                            mView.onExamLoreError(examLoreEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showContentView();
                        // The view gets a fixed message, while the throwable's text goes only to
                        // the log.
                        mView.onExamLoreError("获取知识点列表异常");
                        Log.e("zqerror", "获取知识点列表异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void startPointExam(String pointId, String isPoint) {
        // Unlike the other methods here, this one checks the network first and shows the network
        // error view without sending anything.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("pointId", pointId);
        ParameterUtils.putParams("userId", userId);
        // The three values are signed together, but the model receives them in a different order
        // (userId, isPoint, pointId) than they were put.
        ParameterUtils.putParams("isPoint", isPoint);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMainModel.startPointExam(
                Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, isPoint, pointId)
                .subscribe(examPracticeEntity -> {
                    if (examPracticeEntity.isSuccess()) {
                        mView.showContentView();
                        mView.onPointExamSuccess(examPracticeEntity);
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
