/*
 * Drives the live course list screen with three independent requests: the subject tree for the
 * filter, the consultation link, and pages of courses filtered by subject ids, name and order.
 * Each request signs its parameters through the static ParameterUtils state, fetches through one
 * of two models and sends the answer to a matching view callback. A page after the first that
 * comes back empty is reported through applyResult instead of as data.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.LiveListNewActContract;
import com.talrivel.shanda.model.CLClassificationFragmentModel;
import com.talrivel.shanda.model.LiveListNewActModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 直播课列表: loads the subject tree for the filter popup, the consultation link and the pages of
 * live courses. An empty page after the first means there are no more.
 */
public class LiveListNewActPresenter extends BasePresenter<LiveListNewActContract.View> implements LiveListNewActContract.Presenter {

    /**
     * Package-visible so that LiveDetailNewCatalogFrgPresenter shows the same text when its
     * request throws.
     */
    static final String NET_ERROR = "网络异常,请检查网络后重试";

    private final LiveListNewActModel model;
    /**
     * The subject tree comes from this model; the link and the course pages come from model.
     */
    private final CLClassificationFragmentModel classificationModel;

    public LiveListNewActPresenter(Context context) {
        model = new LiveListNewActModel();
        classificationModel = new CLClassificationFragmentModel();
    }

    @Override
    public void getVocationData() {
        // The map is still built and signed when the request has no parameters of its own, and the
        // timestamp is read from it below.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error here is only logged, and the view gets no callback.
        addSubscription(classificationModel.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.getSuccess()) {
                        mView.showVocationData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> Log.e("zqerror", "直播课分类数据异常:" + e.getMessage())));
    }

    @Override
    public void getAdcisoryLink() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Unlike the list calls, a thrown error here passes the exception's own message to
        // showAdcisoryError.
        addSubscription(model.getAdcisoryLink(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showAdcisorySuccess(entity);
                    } else {
                        mView.showAdcisoryError(entity.getMessage());
                    }
                }, e -> mView.showAdcisoryError(e.getMessage())));
    }

    @Override
    public void getLiveCourseList(String subjectIds, String courseName, int orderType, int currentPage) {
        // Reset first so the signed set holds only these four values. The sign and the timestamp
        // both come from the same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("orderType", String.valueOf(orderType));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getLiveCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                subjectIds, courseName, String.valueOf(orderType), String.valueOf(currentPage))
                .subscribe(entity -> {
                    // Order matters: failure first, then the empty-later-page case. For example,
                    // currentPage 3 with an empty list calls applyResult, while page 1 with an
                    // empty list still goes to showDataSuccess.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (currentPage > 1 && entity.getEntity().getList().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, e -> mView.showDataError(NET_ERROR)));
    }
}
