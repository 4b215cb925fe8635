/*
 * Supports asking a teacher a question: the question categories for that teacher, the upload of
 * photo files, and the question itself, with images given in the caller's imgs string. The
 * categories request and the question are signed through the shared ParameterUtils state. The
 * upload sends multipart parts without a signature, and its answer reaches the view through
 * updateImg.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.PutQuestionContract;
import com.talrivel.shanda.model.PutQuestionModel;
import com.talrivel.shanda.util.Constant;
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
 * 提问: the logged-in user's question to a teacher, with its photos uploaded first.
 */
public class PutQuestionPresenter extends BasePresenter<PutQuestionContract.View> implements PutQuestionContract.Presenter {

    private final Context mContext;
    private final PutQuestionModel putQuestionModel;

    public PutQuestionPresenter(Context context) {
        mContext = context;
        putQuestionModel = new PutQuestionModel();
    }

    @Override
    public void getQuestionClassification(String teacherId) {
        // There is no network check or user id here; only the teacher id is signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(putQuestionModel.getQuestionClassification(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), teacherId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取提问分类异常:" + throwable.getMessage());
                    mView.showDataError("获取提问分类异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void updateImg(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // No ParameterUtils call and no authorization code go with the parts.
        addSubscription(putQuestionModel.updateImg(parts)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.updateImg(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "图片上传异常:" + throwable.getMessage());
                    mView.showDataError("图片上传异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void putQuestion(String isPrivate, String typeId, String teacherId, String content, String imgs) {
        // The user id comes from preferences at call time, and all six values are both signed and
        // sent.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("isPrivate", isPrivate);
        ParameterUtils.putParams("typeId", typeId);
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("imgs", imgs);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(putQuestionModel.putQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, isPrivate, typeId, teacherId, content, imgs)
                .subscribe(entity -> {
                    // Success goes to its own callback, showPutQuestionSuccess. Every failure,
                    // thrown or not, ends in showDataError.
                    if (entity.isSuccess()) {
                        mView.showPutQuestionSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "提问异常:" + throwable.getMessage());
                    mView.showDataError("提问异常:" + throwable.getMessage());
                }));
    }
}
