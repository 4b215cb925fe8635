/*
 * Shows an unpaid order passed in through the intent and starts its payment: the pay button asks
 * the presenter for pay data, and showPayResult hands that data either to the WeChat client or to
 * the Alipay task off the main thread. Both paths end in checkPaySuccess, so the server's order
 * status decides what the screen shows. WeChat's answer is not read here; the waitingWxPay flag
 * makes onResume ask the server once the user comes back. initView uses the presenter that
 * getPresenter stored, so getPresenter has to run first.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.SubmitOrderContract;
import com.talrivel.shanda.entity.CreatOrderEntity;
import com.talrivel.shanda.entity.GoToPayEntity;
import com.talrivel.shanda.entity.PayAgainEnity;
import com.talrivel.shanda.entity.PaySuccessEntity;
import com.talrivel.shanda.entity.QueryPayTypeEntity;
import com.talrivel.shanda.entity.RefreshPriceEntity;
import com.talrivel.shanda.entity.SubmitOrderEntity;
import com.talrivel.shanda.presenter.SubmitOrderPresenter;
import com.talrivel.shanda.util.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 确认订单: shows the unpaid order and pays it with Alipay or WeChat Pay. Whatever the pay SDK
 * answers, the order counts as paid only when the server says so.
 */
public class SureOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements
        SubmitOrderContract.View {

    /**
     * Stored by getPresenter; the click listeners and the pay callbacks all go through this
     * instance.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    private TextView orderState;
    /**
     * Both are read from the intent in initData and sent unchanged with each pay request and
     * status check; a missing extra leaves them null.
     */
    private String orderNo, payType;
    /**
     * Holds the running Alipay call so unRegisterSomething can dispose it; it is null until the
     * first Alipay payment.
     */
    private Disposable alipay;
    /** Set while the WeChat client has the pay request; the result is asked for on return. */
    private boolean waitingWxPay;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // A new presenter is created and kept in the field, because the pay button and the
        // callbacks call it directly.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        orderState = findViewById(R.id.sure_order_state);
        findViewById(R.id.sure_order_back).setOnClickListener(v -> finish());
        // orderNo and payType are read when the button is tapped, not when the listener is set, so
        // the values from initData are used.
        findViewById(R.id.sure_order_pay_btn).setOnClickListener(v -> submitOrderPresenter.goToPay(orderNo, payType));
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // The pay-type label below shows 支付宝支付 for any value other than WEIXIN_TYPE, null
        // included; the pay path itself is chosen later from the server's reply.
        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        ((TextView) findViewById(R.id.sure_order_num)).setText(orderNo);
        ((TextView) findViewById(R.id.sure_order_price)).setText(String.valueOf(getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, 0)));
        ((TextView) findViewById(R.id.sure_order_pay_type)).setText(Constant.WEIXIN_TYPE.equals(payType) ? "微信支付" : "支付宝支付");
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        GoToPayEntity.EntityBean pay = goToPayEntity.getEntity();
        // The path is chosen by the pay type in the server's answer, not by the payType this
        // screen sent.
        if (Constant.WEIXIN_TYPE.equals(pay.getPayType())) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, pay.getAppId());
            // Without the client, no request is sent and the flag is not set, so onResume will not
            // ask the server.
            if (!api.isWXAppInstalled()) {
                showShortToast("请安装微信客户端");
                return;
            }
            // The app is registered with the app id from the server before the request is sent.
            api.registerApp(pay.getAppId());
            PayReq req = new PayReq();
            req.appId = pay.getAppId();
            req.partnerId = pay.getPartnerId();
            req.prepayId = pay.getPrepayId();
            req.nonceStr = pay.getNonceStr();
            req.timeStamp = pay.getTimeStamp();
            req.packageValue = pay.getPackageValue();
            req.sign = pay.getSign();
            // sendReq returns false when the request did not reach the client; only a true result
            // makes onResume check the order.
            waitingWxPay = api.sendReq(req);
        } else {
            // 支付宝的支付调用不能在主线程
            alipay = Observable.fromCallable(() -> new PayTask(this).payV2(pay.getOrderInfo(), true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Only the status "9000" leads to a server check; any other status, or a
                        // missing one, shows a toast and leaves the order unpaid on screen.
                        if ("9000".equals(result.get("resultStatus"))) {
                            submitOrderPresenter.checkPaySuccess(orderNo);
                        } else {
                            showShortToast("支付未完成");
                        }
                    }, throwable -> showShortToast("支付异常:" + throwable.getMessage()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, but the flag is false then. It is cleared before the
        // call, so a second resume does not check again.
        if (waitingWxPay) {
            waitingWxPay = false;
            submitOrderPresenter.checkPaySuccess(orderNo);
        }
    }

    @Override
    public void showPaySuccess(PaySuccessEntity paySuccessEntity) {
        // The server's status string decides. Anything but "SUCCESS", null included, keeps the
        // screen open so the user can pay again.
        if ("SUCCESS".equals(paySuccessEntity.getEntity().getOrderStatus())) {
            orderState.setText("已支付");
            showShortToast("支付成功");
            finish();
        } else {
            orderState.setText("未支付");
            showShortToast("订单尚未支付");
        }
    }

    @Override
    public void unRegisterSomething() {
        // Disposing the subscription stops its result from reaching a finished screen; the field
        // is null when Alipay was never used.
        if (alipay != null) alipay.dispose();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * These callbacks of the shared contract have nothing to show on this screen.
     */
    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
    }

    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
    }
}
