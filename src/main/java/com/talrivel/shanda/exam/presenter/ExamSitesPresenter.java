/*
 * Loads the subject banks the user can take exams in, and saves the user's chosen subjects. Both
 * methods stop early with the network-error view when NetWorkUtils.isWifiByType is false.
 * Otherwise they show the loading view, reset the static ParameterUtils, put userId (and
 * subjectIds for saving), sign the map and read its timestamp. They then call ExamSitesModel and
 * report back to mView.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ExamSitesContract;
import com.talrivel.shanda.exam.model.ExamSitesModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 题库列表
 */
public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {

    private final Context mContext;
    private final ExamSitesModel examSitesModel;
    /**
     * Read once from preferences in the constructor, defaulting to Constant.USERDEFAULTID. Both
     * requests sign and send it.
     */
    private final String userId;

    public ExamSitesPresenter(Context context) {
        mContext = context;
        examSitesModel = new ExamSitesModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 查看题库列表
     */
    @Override
    public void getExamSubject() {
        // The check comes before showLoadingView, so an offline call never leaves the loading view
        // on screen.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSitesModel.getExamSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(subject -> {
            if (subject.isSuccess()) {
                mView.showDataSuccess(subject);
                mView.showContentView();
            } else {
                mView.showDataError(subject.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // A thrown error shows a fixed server-error message and then the retry view, so the
            // user can request the list again.
            mView.showDataError("服务器开小差了~~~");
            Log.e("zqerror", "获取用户考试可以使用的专业数据列表接口:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

    /**
     * @param subjectIds 查看类别id
     */
    @Override
    public void setSubject(String subjectIds) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // subjectIds is sent as one string, exactly as given, both in the signed map and to the
        // model.
        addSubscription(examSitesModel.setSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, subjectIds).subscribe(entity -> {
            // On success, the content view is restored before the view is told the subjects were
            // saved.
            if (entity.isSuccess()) {
                mView.showContentView();
                mView.showSetSubjectSuccess();
            } else {
                mView.showDataError(entity.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            mView.showDataError("服务器开小差了~~~");
            Log.e("zqerror", "获取用户考试可以使用的专业数据列表接口:" + throwable.getMessage());
            mView.showRetryView();
        }));
    }

}
