/*
 * Backs the course detail screen with three signed requests: the course detail for the stored
 * user, one page of comments for a course and catalogue entry, and creation of a free order.
 * Detail failures switch the whole screen to the empty or retry view, while comment and order
 * failures only report an error message.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.CourseDetailContract;
import com.talrivel.shanda.model.CourseDetailModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程详情: the detail for the logged-in user (buy state), the comments page by page, and free or
 * member enrolment, after which the detail is loaded again.
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    private final Context mContext;
    private final CourseDetailModel courseDetailModel;

    public CourseDetailPresenter(Context context) {
        mContext = context;
        courseDetailModel = new CourseDetailModel();
    }

    /**
     * Reads the id from preferences on every call instead of keeping it in a field, so a login
     * change while the presenter lives is picked up by the next request.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getCourseDetail(String courseId) {
        // Only the detail request checks connectivity first; the comment and order requests are
        // sent regardless.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // userId and courseId go both into the signed map and to the model as separate arguments,
        // so the two must stay in step if either changes.
        addSubscription(courseDetailModel.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showCourseDetailData(entity);
                    } else {
                        mView.showEmptyView(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void getCourseComment(String courseId, String catalogId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId, catalogId, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCourseFeedBackData(entity);
                    } else if (!"1".equals(currentPage)) {
                        // 没有更多了
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程评价异常:" + throwable.getMessage());
                    mView.showDataError("获取课程评价异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        // payType, shopData and orderForm are forwarded as given and signed together with the
        // stored user id.
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, payType, shopData, orderForm)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // Success only notifies the view through showBuyFeeResult; no detail
                        // request is started from this method.
                        mView.showBuyFeeResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "报名异常:" + throwable.getMessage());
                    // Thrown errors are shown with the exception message appended, not as a retry
                    // view.
                    mView.showDataError("报名异常:" + throwable.getMessage());
                }));
    }
}
