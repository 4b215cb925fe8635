/*
 * Builds and prices an order, then creates it or pays it again and moves on to SureOrderActivity.
 * getPresenter stores the presenter, which initView attaches; initView also binds the views and
 * click targets and preselects Alipay. initData either takes the pay-again path, which only shows
 * an item count and hides the coupon button, or builds shopData and asks for the order data. A
 * chosen coupon comes back through onActivityResult and triggers a price refresh. The pay button
 * calls payAgain or createAppOrder, and both replies go through toSureOrder, which closes this
 * screen.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.OrderActivityAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单: a course, a question, a past paper, a membership plan, or an unpaid order paid again.
 * It shows the price with its offers, takes a coupon and Alipay or WeChat, creates the unpaid
 * order and hands it to SureOrderActivity.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements
        SubmitOrderContract.View, View.OnClickListener {

    /** Request code for the coupon screen, which answers with result code 702. */
    private static final int REQUESTCODE = 701;
    /**
     * Assigned in getPresenter; initView attaches it, so it is null until getPresenter has run.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    private TextView commodityName, commodityPrice, commodityPrice1, commodityPrice2, hasCoupon;
    private CheckBox payAlipayCkb, payWechatCkb;
    private OrderActivityAdapter orderActivityAdapter;
    /**
     * Null until showDataSuccess; while it is null or empty, the coupon button does nothing.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * couponCode stays null until a coupon is chosen; it is then sent with both the price refresh
     * and order creation.
     */
    private String shopData, orderType, orderId, couponCode, couponName;
    /**
     * Taken from the IS_PAY_AGAIN extra, false when the extra is absent.
     */
    private boolean isPayAgain;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        commodityName = findViewById(R.id.commodity_name);
        commodityPrice = findViewById(R.id.commodity_price);
        commodityPrice1 = findViewById(R.id.commodity_price_1);
        commodityPrice2 = findViewById(R.id.commodity_price_2);
        hasCoupon = findViewById(R.id.has_coupon);
        payAlipayCkb = findViewById(R.id.pay_alipay_ckb);
        payWechatCkb = findViewById(R.id.pay_wechat_ckb);
        RecyclerView activityRecyclerView = findViewById(R.id.order_activity_recyclerView);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderActivityAdapter = new OrderActivityAdapter(R.layout.item_order_activity, new ArrayList<>());
        activityRecyclerView.setAdapter(orderActivityAdapter);
        // This activity listens to all five ids, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.order_back, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_now_btn, R.id.pay_coupon_btn}) {
            findViewById(id).setOnClickListener(this);
        }
        // Alipay is the default; payType returns the WeChat type only when its box is checked.
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isPayAgain = intent.getBooleanExtra(Constant.IS_PAY_AGAIN, false);
        orderType = intent.getStringExtra(Constant.ORDER_TYPE_KEY);
        if (isPayAgain) {
            // 重新支付: the order exists already (ORDER_NUM_KEY holds its id); no coupon applies
            orderId = intent.getStringExtra(Constant.ORDER_NUM_KEY);
            // Only the size of this list is used; a missing extra counts as 0 items.
            List<?> details = (List<?>) intent.getSerializableExtra(Constant.ORDER_CHILD_DATA_KEY);
            commodityName.setText("订单共" + (details == null ? 0 : details.size()) + "件商品");
            findViewById(R.id.pay_coupon_btn).setVisibility(View.GONE);
            // Returns before shopData is set, so on this path shopData stays null for
            // reloadActivity and toSureOrder.
            return;
        }
        shopData = intent.getStringExtra(Constant.SHOP_DATA);
        // A caller may pass a ready shopData; otherwise one is built from the id extra that
        // matches the order type.
        if (shopData == null) {
            int id;
            if (Constant.ORDER_QA.equals(orderType)) {
                id = intent.getIntExtra(Constant.QUESTIONID_KEY, 0);
            } else if (Constant.ORDER_EXAM.equals(orderType)) {
                id = intent.getIntExtra(Constant.EXAM_TRUE_ID, 0);
            } else {
                id = intent.getIntExtra(Constant.COURSEID, 0);
            }
            // For example, id 12 with order type t gives "12-t-1"; a missing id extra gives 0 in
            // front.
            shopData = id + "-" + orderType + "-1";
        }
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    protected void reloadActivity() {
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity submitOrderEntity) {
        SubmitOrderEntity.EntityBean entity = submitOrderEntity.getEntity();
        String question = getIntent().getStringExtra(Constant.QUESTION_CONTENT);
        // For a question order that carries QUESTION_CONTENT, the question text is shown in place
        // of the shop name.
        commodityName.setText(Constant.ORDER_QA.equals(orderType) && question != null ? question : entity.getShopName());
        commodityPrice.setText(String.valueOf(entity.getSumPrice()));
        // The discount is the total minus the real price. For example, 100 and 80 show 100, a
        // discount of 20, and 80.
        commodityPrice1.setText(String.valueOf(entity.getSumPrice() - entity.getSumRealPrice()));
        commodityPrice2.setText(String.valueOf(entity.getSumRealPrice()));
        orderActivityAdapter.setNewData(entity.getActivityList());
        couponCodeList = entity.getCouponCodeList();
        // For example, three codes give "3张可用"; a null or empty list gives "无可用优惠券".
        hasCoupon.setText(couponCodeList != null && couponCodeList.size() > 0 ? couponCodeList.size() + "张可用" : "无可用优惠券");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the coupon screen's reply with result code 702; any other result leaves the
        // coupon unchanged.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            // The price is worked out again for the same shopData with the chosen code; the second
            // argument is passed as null.
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity) {
        // Here the discount comes from the reply's sumDiscountPrice instead of being subtracted,
        // and the coupon row shows the chosen coupon's name.
        commodityPrice1.setText(String.valueOf(refreshPriceEntity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(refreshPriceEntity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_alipay_btn:
                // The two row buttons keep the checkboxes exclusive, so exactly one pay type stays
                // checked.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_coupon_btn:
                // The coupon screen opens only when codes exist; the list is passed to it as a
                // Serializable.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle data = new Bundle();
                    data.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, data, REQUESTCODE);
                }
                break;
            case R.id.pay_now_btn:
                // Paying again uses the existing order id. A new order sends shopData, "0" and the
                // chosen coupon code, which is null when none was picked.
                if (isPayAgain) {
                    submitOrderPresenter.payAgain(orderId, payType());
                } else {
                    submitOrderPresenter.createAppOrder(payType(), shopData, "0", couponCode);
                }
                break;
        }
    }

    /**
     * Read both when paying and in toSureOrder, so the type sent to SureOrderActivity matches the
     * one used for the order.
     */
    private String payType() {
        return payWechatCkb.isChecked() ? Constant.WEIXIN_TYPE : Constant.ALIPAY_TYPE;
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        // A new order and a repaid one both go on to the same hand-off, with the order number and
        // real price from the reply.
        toSureOrder(creatOrderEntity.getEntity().getOrderNo(), creatOrderEntity.getEntity().getRealPrice());
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
        toSureOrder(payAgainEnity.getEntity().getOrderNo(), payAgainEnity.getEntity().getRealPrice());
    }

    /** The unpaid order goes on to be paid; going back from there skips this screen. */
    private void toSureOrder(String orderNo, double realPrice) {
        Bundle data = new Bundle();
        // SureOrderActivity receives the order number, the pay type, shopData, the real price and
        // the order type.
        data.putString(Constant.ORDER_NUM_KEY, orderNo);
        data.putString(Constant.PAY_TYPE, payType());
        data.putString(Constant.SHOP_DATA, shopData);
        data.putDouble(Constant.ORDER_PRICE_KEY, realPrice);
        data.putString(Constant.ORDER_TYPE_KEY, orderType);
        startActivity(SureOrderActivity.class, data);
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * No payment is made on this screen, so this callback and the two after it do nothing here.
     */
    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
    }

    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {
    }

    @Override
    public void showPaySuccess(PaySuccessEntity paySuccessEntity) {
    }
}
