/*
 * Loads the lives held on one calendar day a page at a time, and books a coming live from that
 * list. The day is given as year, month and day strings, signed together with the user id and the
 * page. The reply goes to the view as data, a no-more-pages signal or a message. Booking is the
 * same call the free live list uses, through StudyNewModel with the live's id sent as openId.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.HistoryLiveListContract;
import com.talrivel.shanda.model.FreeLiveModel;
import com.talrivel.shanda.model.StudyNewModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 历史直播: loads the lives of one calendar day page by page and books an upcoming live.
 */
public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {

    private Context context;
    private FreeLiveModel freeLiveModel;
    private StudyNewModel studyNewModel;

    public HistoryLiveListPresenter(Context context) {
        this.context = context;
        freeLiveModel = new FreeLiveModel();
        studyNewModel = new StudyNewModel();
    }

    /**
     * The parameters come in the order year, day, month and are passed to the model in that same
     * order, so callers must not swap day and month.
     */
    @Override
    public void getHistoryList(String year, String day, String month, String currentPage) {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("day", day);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // A thrown error reaches the view only as a message; no retry view is switched in,
        // whatever the page.
        addSubscription(freeLiveModel.getHistoryList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, year, day, month, currentPage).subscribe(entity -> {
            // An empty first page is not handled apart: with currentPage "1" and no items, the
            // else branch still shows content and hands the empty result to showDataSuccess. Only
            // an empty later page, such as "2", calls applyResult.
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            } else if (entity.getEntity().getList().isEmpty() && !"1".equals(currentPage)) {
                mView.applyResult();
            } else {
                mView.showContentView();
                mView.showDataSuccess(entity);
            }
        }, throwable -> mView.showDataError("获取直播列表异常:" + throwable.getMessage())));
    }

    /**
     * 预约直播
     */
    @Override
    public void reservation(String id) {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // openId carries the live's id, and the sign covers these two keys only.
        ParameterUtils.putParams("openId", id);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.saveCourseOpenBespeak(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), id, userId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showReservationSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("预约直播异常:" + throwable.getMessage())));
    }
}
