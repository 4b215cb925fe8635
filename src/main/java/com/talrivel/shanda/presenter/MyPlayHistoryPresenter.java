/*
 * Fetches one page of the logged-in user's play history, signing the user id and page through the
 * shared ParameterUtils state. From the result and the page number it picks the content, no-more,
 * empty or error view.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyPlayHistoryContract;
import com.talrivel.shanda.model.MyPlayHistoryModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 播放记录: the user's played lessons, paged (page 1 empty -> empty view, a later empty page -> no more).
 */
public class MyPlayHistoryPresenter extends BasePresenter<MyPlayHistoryContract.View> implements MyPlayHistoryContract.Presenter {
    private final Context mContext;
    private final MyPlayHistoryModel model;

    public MyPlayHistoryPresenter(Context context) {
        mContext = context;
        model = new MyPlayHistoryModel();
    }

    @Override
    public void getPlayHistory(String currentPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Parsed before the request, so a non-numeric page throws NumberFormatException here,
        // before any call. The int is used only to tell page 1 from later pages.
        final int cpage = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error shows the retry view.
        addSubscription(model.getPlayHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // A null entity, a null list and an empty list all count as empty.
                    boolean empty = entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty();
                    // Case order, for example: success with rows shows content; success and empty
                    // on page 2 calls applyResult; success and empty on page 1 shows the empty
                    // view; a failure on any page shows the server message.
                    if (entity.isSuccess() && !empty) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess() && cpage != 1) {
                        mView.applyResult();
                    } else if (entity.isSuccess()) {
                        mView.showEmptyView("您还没有播放记录哦~");
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取播放记录异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
