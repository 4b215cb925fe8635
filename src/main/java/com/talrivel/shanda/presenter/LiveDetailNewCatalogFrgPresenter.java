/*
 * Fetches the catalog of one live course for a user. The userId and courseId are signed through
 * the shared ParameterUtils parameters and sent through LiveCourseDetailModel. The answer reaches
 * the view either as data or as an error message.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.shanda.model.LiveCourseDetailModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 直播目录: the chapters and lessons of a live course with their live states.
 */
public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View> implements LiveDetailNewCatalogFrgContract.Presenter {

    private final LiveCourseDetailModel model;

    public LiveDetailNewCatalogFrgPresenter(Context context) {
        model = new LiveCourseDetailModel();
    }

    @Override
    public void getLiveCourseCatalog(int userId, int courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Both ids go into the signed set and again as plain string arguments. A thrown error
        // shows the NET_ERROR text shared with LiveListNewActPresenter, not the exception's own
        // message.
        addSubscription(model.getLiveCourseCatalog(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                String.valueOf(userId), String.valueOf(courseId))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }
}
