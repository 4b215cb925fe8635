/*
 * Requests one page of the stored user's coupons and maps the reply onto four outcomes by its
 * success flag, whether the page is empty, and the page number. Being offline stops the call
 * before any request, and a thrown error offers retry.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.CouponContract;
import com.talrivel.shanda.model.CouponModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 优惠券: the user's coupons, paged (page 1 empty -> empty view, a later empty page -> no more).
 */
public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    private final Context mContext;
    private final CouponModel model;

    public CouponPresenter(Context context) {
        mContext = context;
        model = new CouponModel();
    }

    @Override
    public void getMyCouponList(String currentPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // currentPage is parsed before the request is built, so a non-numeric value throws
        // NumberFormatException and nothing is sent.
        final int cpage = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMyCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // A page counts as empty when the entity, its list, or the list contents are
                    // missing, so a success reply without a body is handled like an empty list.
                    boolean empty = entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty();
                    if (entity.isSuccess() && !empty) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess() && cpage != 1) {
                        mView.applyResult();
                    } else if (entity.isSuccess()) {
                        mView.showEmptyView("您还没有优惠券哦~");
                    } else {
                        // Only an unsuccessful reply shows the server's message; thrown errors
                        // offer retry instead.
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取优惠券列表异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}
