/*
 * Serves the live course detail screen with three requests: the course with the user's buy status,
 * the play data of one lesson, and a free order for sign-up. Each call resets ParameterUtils, puts
 * its keys, signs the map and passes the same values to LiveCourseDetailModel. A rejected reply is
 * reported with the server's message and a thrown error with LiveListNewActPresenter.NET_ERROR. No
 * call tests the network first.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.LiveCourseDetailContract;
import com.talrivel.shanda.model.LiveCourseDetailModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 直播详情: the course with the user's buy status, free sign-up and the play data (live room code
 * or replay) of one lesson.
 */
public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {

    private final Context mContext;
    private final LiveCourseDetailModel model;

    public LiveCourseDetailPresenter(Context context) {
        mContext = context;
        model = new LiveCourseDetailModel();
    }

    /**
     * The ids come from the caller as ints rather than from preferences. Each is turned into text
     * through String.valueOf twice, once for the signed map and once for the model, so the two
     * agree.
     */
    @Override
    public void getLiveDetailData(int userId, int courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getLiveDetailData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                String.valueOf(userId), String.valueOf(courseId))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }

    /**
     * packCourseId and prevCatalogId are the same course and no previous lesson for a live course;
     * the server needs the user, the course and the lesson.
     */
    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String packCourseId, String prevCatalogId) {
        // The user id is read from preferences here and in createFreeOrder.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // The model call below takes the same three values, in the same order as they are put into
        // the map.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getLiveVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, courseId, catalogId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onPlayCodeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }

    /**
     * payType, shopData and orderForm are signed and sent as given; their content is built by the
     * caller.
     */
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, payType, shopData, orderForm)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // Success carries no entity to the view; showBuyFeeResult only signals
                        // that the free order went through.
                        mView.showBuyFeeResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }
}
