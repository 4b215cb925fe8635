/*
 * Runs the account top-up screen. It asks a SubmitOrderPresenter for order data for a recharge
 * amount, shows the price and any coupon discount, lets the user pick Alipay or WeChat, and
 * creates an order that it hands to SureOrderActivity. The amount travels in shopData, which
 * initData builds from the launching intent and onRechargeItemClick rebuilds when a new amount is
 * picked from the RechargePop. Picking a coupon goes through OrderCouponActivity and returns to
 * onActivityResult, which asks for a repriced order; the presenter's replies arrive in
 * showDataSuccess, showRefreshPriceData and showCreatOrderData.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.talrivel.shanda.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements
        SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {
    @BindView(R.id.commodity_name)
    TextView commodityName;//产品名称
    @BindView(R.id.commodity_price)
    TextView commodityPrice;//总原价
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;//以优惠多少
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;//优惠后总价
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;//支付宝
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;//微信
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    /**
     * Coupons reported as usable for the current order. showDataSuccess fills this list, and the
     * coupon picker receives it only when it has at least one entry.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private RechargePop rechargePop;
    /**
     * Last total from showDataSuccess, before any coupon is applied.
     */
    private double price;
    /**
     * Request code for the coupon picker; onActivityResult accepts only a result that returns this
     * code together with result code 702.
     */
    private int REQUESTCODE = 701;
    /**
     * couponCode is sent with price refreshes and with order creation, and null means no coupon;
     * couponName is only ever shown in hasCoupon.
     */
    private String couponCode, couponName;

    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * Order description sent to the presenter: "0-ACCOUNT-" followed by the amount as a double, so
     * an amount of 50 gives "0-ACCOUNT-50.0".
     */
    private String shopData;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // Stores the presenter in a field as well as returning it. initView, initData and the
        // click handlers all use that field, so this method must have run before initView
        // dereferences it.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        // Starts in the no-discount state: the discount label and amount stay hidden until
        // showRefreshPriceData reveals them, and Alipay is preselected.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        payAlipayCkb.setChecked(true);
    }


    @Override
    protected void initData() {
        //提交订单获取数据
        shopData = "0-ACCOUNT-" + getIntent().getDoubleExtra(Constant.RECHARGE_PRICE, 0);
        // With no amount extra on the intent, the default 0 yields "0-ACCOUNT-0.0".
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        // All four price views get the same undiscounted total, for example 30.0 in each. A later
        // coupon refresh overwrites only the discount and final-price views.
        price = submitOrderEntity.getEntity().getSumRealPrice();
        couponCodeList = submitOrderEntity.getEntity().getCouponCodeList();//可用优惠券
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the coupon request with result code 702 is handled. The coupon is
        // applied by asking the presenter to reprice the same shopData with that code, and the
        // display then changes in showRefreshPriceData.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            //传递回来的优惠券数据，进行处理，传递参数计算相应优惠后的价格
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        // Reveals the discount row that initView hid and copies both values straight from the
        // reply. A discount of 10.0 and a real price of 90.0 would show 10.0 in commodityPrice1
        // and 90.0 in both final-price views.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(String.valueOf(refreshPriceEntity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        Bundle data = new Bundle();
        data.putString(Constant.ORDER_NUM_KEY, creatOrderEntity.getEntity().getOrderNo());
        // WeChat takes precedence when both boxes are checked; if neither is checked, an empty pay
        // type is passed on.
        String payType = "";
        if (payWechatCkb.isChecked()) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payType = Constant.ALIPAY_TYPE;
        }
        data.putString(Constant.PAY_TYPE, payType);
        data.putString(Constant.SHOP_DATA,shopData);
        data.putDouble(Constant.ORDER_PRICE_KEY, creatOrderEntity.getEntity().getRealPrice());
        data.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        // The activity finishes right after starting the confirmation screen, so going back from
        // there does not return here.
        startActivity(SureOrderActivity.class, data);
        finish();
    }

    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {

    }

    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {

    }

    @Override
    public void showPayAgain(PayAgainEnity queryPayTypeEntity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity paySuccessEntity) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onRechargeItemClick(double price) {
        //点击了某个金额: 已选的优惠券不再适用, 回到无优惠
        shopData = "0-ACCOUNT-" + price;
        // Clearing couponCode makes the next createAppOrder call send null for the coupon.
        // hasCoupon is reset to its prompt text, while couponName keeps its old value until
        // another coupon is picked.
        couponCode = null;
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        hasCoupon.setText("选择优惠券");
        submitOrderPresenter.getOrderData(shopData);
    }

    @OnClick({R.id.order_back, R.id.recharge_change_price, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_now_btn, R.id.pay_coupon_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.recharge_change_price:
                //选择金额popWindow
                rechargePop.showPopupWindow(line);
                break;
            // The two payment buttons keep the checkboxes mutually exclusive by setting one and
            // clearing the other.
            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_now_btn://创建订单支付
                // Nothing is sent if neither box is checked; otherwise the order is created with
                // the current shopData and couponCode, and the reply arrives in
                // showCreatOrderData.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", couponCode);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", couponCode);
                }
                break;
            case R.id.pay_coupon_btn:
                // The picker opens only when at least one coupon is available. The cast requires
                // the list's runtime class to be Serializable, and the picker's result comes back
                // to onActivityResult under REQUESTCODE.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle data = new Bundle();
                    data.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, data, REQUESTCODE);
                }
                break;
        }
    }
}
