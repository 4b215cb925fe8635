/*
 * Loads a month's check-in records and posts today's check-in for the user whose id is stored in
 * preferences. Both calls follow the same path: a network check, then the user id read with
 * PreferencesUtils, then the request keys put into ParameterUtils. The resulting TreeMap is
 * signed, the model is called, and its subscription is handed to addSubscription. Results go back
 * to the attached view through mView, with success and failure each sent to their own method.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.DateCheckInContract;
import com.talrivel.shanda.model.DateCheckInModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 签到: loads the user's check-in days of a month and checks in for today.
 */
public class DateCheckInPresenter extends BasePresenter<DateCheckInContract.View> implements DateCheckInContract.Presenter {

    /**
     * Needed by the network check and by the preferences read in each request.
     */
    private Context context;
    private DateCheckInModel dateCheckInModel;

    public DateCheckInPresenter(Context context) {
        this.context = context;
        dateCheckInModel = new DateCheckInModel();
    }

    @Override
    public void getCheckInList(String year, String month) {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        // PreferencesUtils.getInt returns an int, so the id is turned into text once. The same
        // string goes into both the signed map and the model call, so the sign matches the value
        // sent.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read back from the signed map rather than made anew, so the one sent is
        // the one the sign covers.
        addSubscription(dateCheckInModel.getCheckInList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, year, month).subscribe(entity -> {
            // Called before the success test, so the content view replaces the current state
            // whether the server accepts or rejects the request.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            // A thrown error, unlike a rejected reply, also switches the page to a retry view
            // besides showing the message.
            mView.showRetryView();
            mView.showDataError("获取签到记录异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void checkIn() {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInModel.saveCheckIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(entity -> {
            // There is no content view switch here; the check-in reply is only routed to the
            // success method or to a message.
            if (entity.isSuccess()) {
                mView.showCheckInSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("签到异常:" + throwable.getMessage())));
    }
}
