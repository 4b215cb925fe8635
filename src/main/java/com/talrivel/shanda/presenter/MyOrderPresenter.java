/*
 * Loads the stored user's orders page by page and maps each response onto the view's content,
 * empty and error states. The user id is read once in the constructor. Each call checks the
 * network, builds a signed request through the static ParameterUtils helpers and passes the
 * authorization code, signature, timestamp, user id and page to MyOrderModel. The response handler
 * then chooses between showing the data, ending paging with applyResult and showing the empty
 * view. It decides from the list's contents and whether the page is the first.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyOrderContract;
import com.talrivel.shanda.entity.MyOrderEntity;
import com.talrivel.shanda.model.MyOrderModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的订单
 */

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {
    private final MyOrderModel myOrderModel;
    private final Context mContext;
    private final String userId;

    public MyOrderPresenter(Context mContext) {
        this.mContext = mContext;
        myOrderModel = new MyOrderModel();
        // Captured once, so the presenter keeps this id even if the stored one changes later.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getMyOrderList(String currPage) {
        // Without a network the network error view is shown and no parameters are built.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // currPage must be a decimal integer string, otherwise this throws before any request is
        // built.
        final int cpage = Integer.parseInt(currPage);
        // The static parameter store is reset before the keys are put. The signature then covers
        // only this request's userId and currentPage together with what getParamsMap adds.
        ParameterUtils.resetParams();
        //参数验证
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        final String sign = ParameterUtils.getSign(map);
        // Taken from the signed map, so the timestamp that is sent matches the signature.
        final String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myOrderModel.getMyOrderList(Address.AUTHORIZATION_CODE, sign, timeStamp, userId, currPage)
                .subscribe(new Consumer<MyOrderEntity>() {
                    @Override
                    public void accept(MyOrderEntity entity) throws Exception {
                        // Unlike the other lists, a later page also ends paging when the list
                        // itself is null or empty, not only the entity. On page 1 a null or empty
                        // result shows the empty view; other failures are only logged.
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null && entity.getEntity().getList().size() != 0) {
                            mView.showContentView();
                            //请求数据成功
                            mView.showDataSuccess(entity);

                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && cpage != 1) {

                            //没有更多的时候处理办法
                            mView.applyResult();
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && cpage == 1) {
                            mView.showEmptyView("您还没有任何订单数据呢,快去选课吧!");
                        } else {
                            // A failed response is only logged, at info level under a different
                            // tag from the error consumer, and the view is not updated.
                            Log.i("zq", "我的订单异常:" + entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的订单列表异常" + throwable.getMessage());
                        // A stream error shows its message and then the content view, not a retry
                        // view. A null message appears as the word null.
                        mView.showDataError("获取我的订单列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

}
