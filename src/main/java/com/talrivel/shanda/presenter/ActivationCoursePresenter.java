/*
 * Drives the package activation screen. It loads the courses of a purchase record for the
 * signed-in user, then activates the courses the user chose. Both methods build signed parameters
 * through ParameterUtils' static reset, put and get sequence, then call ActivationCourseModel.
 * They report to mView from subscribers that run on the main thread, because the model observes
 * there. The user id is read from preferences on each call rather than kept in a field.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ActivationCourseContract;
import com.talrivel.shanda.model.ActivationCourseModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 套餐激活: the logged-in user's package purchase (record id) and its activation.
 */
public class ActivationCoursePresenter extends BasePresenter<ActivationCourseContract.View> implements ActivationCourseContract.Presenter {

    private final Context mContext;
    private final ActivationCourseModel activationCourseModel;

    public ActivationCoursePresenter(Context context) {
        mContext = context;
        activationCourseModel = new ActivationCourseModel();
    }

    @Override
    public void getActivationList(String recordId) {
        // Without a connection, the network error view replaces the content and no request is
        // made.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The stored int id is turned into a String, which is used both in the signed map and as
        // the request field.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The reset clears values left by any earlier request, so they are not signed together
        // with recordId and userId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("recordId", recordId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The time stamp is read from the map that was signed, so the value sent is the one the
        // signature covers.
        addSubscription(activationCourseModel.getActivationList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), recordId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        // A server refusal shows the empty view with its message. A thrown error
                        // shows the retry view instead, so only transport failures offer a retry.
                        mView.showEmptyView(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取激活列表异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void activationComb(String recordId, String courseIds) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("recordId", recordId);
        // courseIds is one String field, signed and sent exactly as the view supplies it.
        ParameterUtils.putParams("courseIds", courseIds);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(activationCourseModel.activationComb(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), recordId, courseIds, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showActivationResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "激活异常:" + throwable.getMessage());
                    // Any failure here shows as a message and leaves the current content in place,
                    // unlike a failed list load.
                    mView.showDataError("激活异常:" + throwable.getMessage());
                }));
    }
}
