/*
 * Runs the search screen's two paged searches, live courses by name through LiveListNewActModel
 * and articles by title through SearchCourseModel, and joins a class. Each call refills
 * ParameterUtils from scratch, signs the map, passes the same values again to the model and
 * delivers the result through addSubscription. Both searches share one result rule.
 * showContentView is called first. A refused call shows its message, and a non-empty list goes to
 * its success callback. An empty list is handled by page number. A failed request shows
 * LiveListNewActPresenter.NET_ERROR.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.CourseListContract;
import com.talrivel.shanda.model.LiveListNewActModel;
import com.talrivel.shanda.model.SearchCourseModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 搜索: live courses by name and news by title, page by page. An empty first page reports
 * onLiveNoData, an empty later page applyResult (no more).
 */
public class SearchCoursePresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {

    private final Context mContext;
    private final SearchCourseModel model;
    private final LiveListNewActModel liveModel;

    public SearchCoursePresenter(Context context) {
        mContext = context;
        model = new SearchCourseModel();
        liveModel = new LiveListNewActModel();
    }

    @Override
    public void getLiveListCourse(String courseName, String page) {
        ParameterUtils.resetParams();
        // subjectIds "" and orderType "0" are signed here and are also passed in the same order as
        // positional arguments of getLiveCourseList, so a change to one must be made in both
        // places.
        ParameterUtils.putParams("subjectIds", "");
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("orderType", "0");
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(liveModel.getLiveCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                "", courseName, "0", page)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (!entity.getEntity().getList().isEmpty()) {
                        mView.onLiveListSuccess(entity);
                    } else if ("1".equals(page)) {
                        mView.onLiveNoData();
                    } else {
                        mView.applyResult();
                    }
                }, e -> {
                    // The content view is shown on the failure path too, before the error message.
                    mView.showContentView();
                    mView.showDataError(LiveListNewActPresenter.NET_ERROR);
                }));
    }

    @Override
    public void getFindArticleListCourse(String title, String page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("title", title);
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getFindArticleListCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                title, page)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (!entity.getEntity().getList().isEmpty()) {
                        mView.onFindArticleSuccess(entity);
                    } else if ("1".equals(page)) {
                        mView.onLiveNoData();
                    } else {
                        mView.applyResult();
                    }
                }, e -> {
                    mView.showContentView();
                    mView.showDataError(LiveListNewActPresenter.NET_ERROR);
                }));
    }

    @Override
    public void addClass(String classId) {
        // The stored user id is an int turned into a decimal string (42 becomes "42"), and that
        // string is both signed and sent.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The view gets the entity through onAddClassSuccess whether or not isSuccess holds. Only
        // a failed request goes to showDataError.
        addSubscription(model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(entity -> mView.onAddClassSuccess(entity),
                        e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }
}
