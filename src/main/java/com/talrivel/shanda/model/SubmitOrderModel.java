/*
 * Covers the checkout path in six requests: loading the order summary for the chosen goods,
 * repricing when balance payment or a coupon changes, creating the order, paying again for an
 * existing order, starting payment by order number, and checking whether payment succeeded. The
 * class keeps no state between steps. The caller carries shopData, accountPay, couponCode and the
 * order identifiers from one step to the next. Every request runs on the IO scheduler and delivers
 * on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.CreatOrderEntity;
import com.talrivel.shanda.entity.GoToPayEntity;
import com.talrivel.shanda.entity.PayAgainEnity;
import com.talrivel.shanda.entity.PaySuccessEntity;
import com.talrivel.shanda.entity.RefreshPriceEntity;
import com.talrivel.shanda.entity.SubmitOrderEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提交订单与支付
 */
public class SubmitOrderModel {

    /**
     * shopData is one String describing the goods. It is sent as given and is the starting input
     * for the later pricing and order calls.
     */
    public Observable<SubmitOrderEntity> getOrderData(String authorizationCode, String sign, String timeStamp, String userId, String shopData) {
        return RetrofitUtil.getDemoApi().getOrderData(authorizationCode, sign, timeStamp, userId, shopData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Repricing sends the same shopData, accountPay and couponCode fields that createAppOrder
     * sends later, but with no pay type.
     */
    public Observable<RefreshPriceEntity> getCommodityPrice(String authorizationCode, String sign, String timeStamp, String userId, String shopData, String accountPay, String couponCode) {
        return RetrofitUtil.getDemoApi().getCommodityPrice(authorizationCode, sign, timeStamp, userId, shopData, accountPay, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payType is the only field here beyond those of getCommodityPrice, and it sits between userId
     * and shopData in the argument order.
     */
    public Observable<CreatOrderEntity> createAppOrder(String authorizationCode, String sign, String timeStamp, String userId, String payType, String shopData, String accountPay, String couponCode) {
        return RetrofitUtil.getDemoApi().createAppOrder(authorizationCode, sign, timeStamp, userId, payType, shopData, accountPay, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payAgain identifies the order by orderId, while goToPay and checkPaySuccess use orderNo.
     */
    public Observable<PayAgainEnity> payAgain(String authorizationCode, String sign, String timeStamp, String userId, String orderId, String payType) {
        return RetrofitUtil.getDemoApi().payAgain(authorizationCode, sign, timeStamp, userId, orderId, payType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GoToPayEntity> goToPay(String authorizationCode, String sign, String timeStamp, String userId, String orderNo, String payType) {
        return RetrofitUtil.getDemoApi().goToPay(authorizationCode, sign, timeStamp, userId, orderNo, payType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The payment state for orderNo comes back as PaySuccessEntity. When to call this is left
     * entirely to the caller.
     */
    public Observable<PaySuccessEntity> checkPaySuccess(String authorizationCode, String sign, String timeStamp, String userId, String orderNo) {
        return RetrofitUtil.getDemoApi().checkPaySuccess(authorizationCode, sign, timeStamp, userId, orderNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
