/*
 * Sends the feedback text with the logged-in user's id through SysFeedBackModel, signing the
 * parameters with ParameterUtils, and reports success, a refusal or a failed request to the view.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.SysFeedBackContract;
import com.talrivel.shanda.model.SysFeedBackModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 意见反馈: sends the logged-in user's feedback.
 */
public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final Context mContext;
    private final SysFeedBackModel model = new SysFeedBackModel();

    public SysFeedBackPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void addFeedback(String content) {
        // The content is sent as given, including an empty string, since no check is made here.
        // The user id is the int stored in preferences, turned into a string.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", content);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.addFeedback(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, content)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "意见反馈异常:" + throwable.getMessage());
                    // A failed request shows the label followed by the throwable's message, the
                    // same text that is logged.
                    mView.showDataError("意见反馈异常:" + throwable.getMessage());
                }));
    }
}
