/*
 * Sends one course review for a course and catalog entry on behalf of the user id kept in
 * preferences. The review is made of three rating values and a comment. The values are put into
 * ParameterUtils, signed, passed to FeedBackModel.addCourseAssess, and the outcome is reported
 * through the view.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.FeedBackContract;
import com.talrivel.shanda.model.FeedBackModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程评价: sends the logged-in user's ratings and comment.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    private final Context mContext;
    private final FeedBackModel feedBackModel;

    public FeedBackPresenter(Context context) {
        mContext = context;
        feedBackModel = new FeedBackModel();
    }

    @Override
    public void addCourseAssess(String courseId, String catalogId, String quality, String teach, String feel, String comment) {
        // Without network the view only gets a message; no error view is switched in, unlike the
        // list screens.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("请检查网络并重试");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The shared parameters are reset first, so this request's seven keys are the only ones
        // signed. The same strings are then passed to the model call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);
        ParameterUtils.putParams("feel", feel);
        ParameterUtils.putParams("comment", comment);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(feedBackModel.addCourseAssess(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, courseId, catalogId, quality, teach, feel, comment)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // The error is logged under the tag zqerror as well as shown, so its cause
                    // stays in logcat after the message is gone.
                    Log.e("zqerror", "课程评价异常:" + throwable.getMessage());
                    mView.showDataError("课程评价异常:" + throwable.getMessage());
                }));
    }
}
