/*
 * Fetches one page of the logged-in user's topics, signing the user id and page through the shared
 * ParameterUtils state. It sends the result to the content, empty, no-more or error view.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyTopicContract;
import com.talrivel.shanda.model.MyTopicModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的话题: the user's topics paged (page 1 empty -> empty view, a later empty page -> no more).
 */
public class MyTopicPresenter extends BasePresenter<MyTopicContract.View> implements MyTopicContract.Presenter {
    private final Context mContext;
    private final MyTopicModel model = new MyTopicModel();

    public MyTopicPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getMyTopicList(String currentPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error shows the retry view.
        addSubscription(model.getMyTopicList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // A null entity, a null list and an empty list all count as empty.
                    boolean empty = entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty();
                    // Failure is tested first, so an unsuccessful answer shows its message
                    // whatever the page. For example, success with no rows on "1" shows 暂无话题, and
                    // on "2" it calls applyResult.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (!empty) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if ("1".equals(currentPage)) {
                        mView.showEmptyView("暂无话题");
                    } else {
                        mView.applyResult();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取话题异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
