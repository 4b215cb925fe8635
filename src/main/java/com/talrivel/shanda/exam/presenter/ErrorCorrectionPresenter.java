/*
 * Sends a user's error report on a question and uploads pictures for such a report. Both requests
 * go through ErrorCorrectionModel and hand their subscription to addSubscription; success goes to
 * the view, while a failed result or an exception becomes an error message. Only the report
 * request is signed, using the shared ParameterUtils map.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.exam.contract.ErrorCorrectionContract;
import com.talrivel.shanda.exam.model.ErrorCorrectionModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for reporting an error in a question (纠错): uploads the pictures, then sends the
 * report.
 */
public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {

    private final Context mContext;
    private final ErrorCorrectionModel errorCorrectionModel;
    /**
     * Read once from the preferences when the presenter is built, with a default id when none is
     * stored.
     */
    private final String userId;

    public ErrorCorrectionPresenter(Context mContext) {
        this.mContext = mContext;
        this.errorCorrectionModel = new ErrorCorrectionModel();
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * @param type       the kind of error (题干, 答案, 解析, 其他)
     * @param questionId the question
     * @param err        the user's description, with the urls of the uploaded pictures
     */
    @Override
    public void errorCurrection(String type, String questionId, String err) {
        // When the network check fails, the view gets an error and no request is made.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        // The steps run in this order: reset the shared parameters, put every field, then read the
        // map once to build both the signature and the timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("content", err);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(errorCorrectionModel.errorCurrection(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, type, questionId, err)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "纠错提交异常:" + throwable.getMessage());
                    mView.showDataError("提交失败,请稍后再试");
                }));
    }

    @Override
    public void updateImg(ArrayList<File> files) {
        // Each file becomes a form part named "file" with its own file name and an image media
        // type; an empty list sends a request with no parts. Unlike the report, the upload has no
        // network check first.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
        addSubscription(errorCorrectionModel.updateImg(parts)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.updateImg(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "上传图片异常:" + throwable.getMessage());
                    mView.showDataError("图片上传失败");
                }));
    }
}
