/*
 * Loads one tab of free live lessons a page at a time and books a coming live. The list call picks
 * one of four outcomes from three things: the server's success flag, whether the page is empty,
 * and whether it is the first page. The booking call goes through StudyNewModel with the live's id
 * sent as openId. Both calls read the user id from preferences and sign their keys through
 * ParameterUtils before the model call.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.FreeLiveContract;
import com.talrivel.shanda.model.FreeLiveModel;
import com.talrivel.shanda.model.StudyNewModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 免费直播: loads one tab of free lives page by page and books an upcoming live.
 */
public class FreeLivePresenter extends BasePresenter<FreeLiveContract.View> implements FreeLiveContract.Presenter {

    private Context context;
    private FreeLiveModel freeLiveModel;
    private StudyNewModel studyNewModel;

    public FreeLivePresenter(Context context) {
        this.context = context;
        freeLiveModel = new FreeLiveModel();
        studyNewModel = new StudyNewModel();
    }

    /**
     * currentPage is compared with the exact string "1", so the first page has to be passed in
     * that form.
     */
    @Override
    public void getFreeLiveList(String type, String currentPage) {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(freeLiveModel.getFreeLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, type, currentPage).subscribe(entity -> {
            // There are four outcomes. A rejected reply shows the message, and a page with items
            // is shown. An empty first page, e.g. currentPage "1" with no items, shows the empty
            // view and also sends Constant.FREE_EMPTY to showDataError. An empty later page, such
            // as "3", calls applyResult instead.
            if (!entity.isSuccess()) {
                mView.showContentView();
                mView.showDataError(entity.getMessage());
            } else if (!entity.getEntity().getList().isEmpty()) {
                mView.showContentView();
                mView.showDataSuccess(entity);
            } else if ("1".equals(currentPage)) {
                mView.showEmptyView("暂无直播");
                mView.showDataError(Constant.FREE_EMPTY);
            } else {
                mView.applyResult();
            }
        }, throwable -> {
            // A failed first page has nothing to show, so only then is the retry view switched in.
            // A failed later page keeps the screen as it is and just reports the message.
            if ("1".equals(currentPage)) {
                mView.showRetryView();
            }
            mView.showDataError("获取直播列表异常:" + throwable.getMessage());
        }));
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
        // The live's id is sent under the key openId, and the model call takes id first, then
        // userId.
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
