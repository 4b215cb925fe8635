/*
 * Checkout and payment contract. The view starts from a SubmitOrderEntity and gets one callback
 * per step: refreshed price, created order, pay request, pay types, repeat payment and the final
 * pay result. The goods are described by one shopData string throughout, and amounts and codes go
 * in as strings.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.CreatOrderEntity;
import com.talrivel.shanda.entity.GoToPayEntity;
import com.talrivel.shanda.entity.PayAgainEnity;
import com.talrivel.shanda.entity.PaySuccessEntity;
import com.talrivel.shanda.entity.QueryPayTypeEntity;
import com.talrivel.shanda.entity.RefreshPriceEntity;
import com.talrivel.shanda.entity.SubmitOrderEntity;

/**
 * 提交订单与支付: the goods' price, coupon prices, creating an unpaid order, paying it again and
 * the pay result.
 */
public interface SubmitOrderContract {

    interface View extends BaseViewI<SubmitOrderEntity> {
        void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity);

        void showCreatOrderData(CreatOrderEntity creatOrderEntity);

        void showPayResult(GoToPayEntity goToPayEntity);

        void showPayType(QueryPayTypeEntity queryPayTypeEntity);

        void showPayAgain(PayAgainEnity payAgainEnity);

        void showPaySuccess(PaySuccessEntity paySuccessEntity);
    }

    interface Presenter {
        void getOrderData(String shopData);

        void getCommodityPrice(String shopData, String accountPay, String couponCode);

        /**
         * Takes the same shopData, accountPay and couponCode as getCommodityPrice, plus the pay
         * type.
         */
        void createAppOrder(String payType, String shopData, String accountPay, String couponCode);

        void payAgain(String orderId, String payType);

        /**
         * Pays by order number, whereas payAgain takes an order id.
         */
        void goToPay(String orderNo, String payType);

        void checkPaySuccess(String orderNo);
    }
}
