/*
 * Drives the order and payment screen through SubmitOrderModel: loading order data, pricing with
 * an account-pay amount and a coupon, creating the order, paying again, paying, and checking the
 * payment. Every method follows the same steps. It reads the user id through userId, resets and
 * fills ParameterUtils, signs the map, passes the same values again to the model, and routes the
 * result through addSubscription. A success goes to the method's own view callback, a refusal goes
 * to showDataError with the server's message, and a failed request goes to onError.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.SubmitOrderContract;
import com.talrivel.shanda.model.SubmitOrderModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 提交订单与支付: every call is made for the logged-in user; a refused call shows the server's
 * message.
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {

    private final Context mContext;
    private final SubmitOrderModel submitOrderModel;

    public SubmitOrderPresenter(Context context) {
        mContext = context;
        submitOrderModel = new SubmitOrderModel();
    }

    /**
     * Reads the user id saved as an int under Constant.USERIDKEY and turns it into a string (7
     * becomes "7"). It is read again on each call, so a change of user takes effect on the next
     * request.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Every caller's label ends with a colon, so the text reads like "创建订单异常:" followed by the
     * throwable's message. The same text goes both to the log and to the view.
     */
    private void onError(Throwable throwable, String what) {
        Log.e("zqerror", what + throwable.getMessage());
        mView.showDataError(what + throwable.getMessage());
    }

    @Override
    public void getOrderData(String shopData) {
        // Only this method checks the network first; without a network it switches the view to its
        // network-error screen. The other calls go straight to the model and report a failed
        // request through onError.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.getOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, shopData)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // showContentView is called only on success, just before the data is
                        // handed over.
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> onError(throwable, "获取订单信息异常:")));
    }

    @Override
    public void getCommodityPrice(String shopData, String accountPay, String couponCode) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("accountPay", accountPay);
        // couponCode and accountPay are signed and sent as given. The same three shop fields are
        // built again in createAppOrder, so each call carries only what its caller passes.
        ParameterUtils.putParams("couponCode", couponCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.getCommodityPrice(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, shopData, accountPay, couponCode)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showRefreshPriceData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> onError(throwable, "计算价格异常:")));
    }

    @Override
    public void createAppOrder(String payType, String shopData, String accountPay, String couponCode) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("accountPay", accountPay);
        ParameterUtils.putParams("couponCode", couponCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.createAppOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, payType, shopData, accountPay, couponCode)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCreatOrderData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> onError(throwable, "创建订单异常:")));
    }

    @Override
    public void payAgain(String orderId, String payType) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // payAgain names the order by orderId, while goToPay and checkPaySuccess name it by
        // orderNo, so the key that is signed and sent differs between them.
        ParameterUtils.putParams("orderId", orderId);
        ParameterUtils.putParams("payType", payType);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.payAgain(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, orderId, payType)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPayAgain(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> onError(throwable, "重新支付异常:")));
    }

    @Override
    public void goToPay(String orderNo, String payType) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("payType", payType);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.goToPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, orderNo, payType)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPayResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> onError(throwable, "支付异常:")));
    }

    @Override
    public void checkPaySuccess(String orderNo) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderNo", orderNo);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The payment check makes one request per call; a refused check shows the server's
        // message, and nothing is retried here.
        addSubscription(submitOrderModel.checkPaySuccess(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, orderNo)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPaySuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> onError(throwable, "查询支付结果异常:")));
    }
}
