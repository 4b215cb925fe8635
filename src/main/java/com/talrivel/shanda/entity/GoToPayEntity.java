/*
 * Carries the payment parameters for one order as success, message and an EntityBean made only of
 * strings. orderInfo and the seven values from appId to sign form separate groups, and nothing
 * here checks which group is filled.
 */
package com.talrivel.shanda.entity;

/**
 * 去支付: what the pay SDK needs for an unpaid order (Alipay order string or WeChat PayReq values).
 */
public class GoToPayEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String orderNo;
        private String payType;
        /**
         * orderInfo is one opaque string that is passed on whole; nothing here splits or checks
         * it.
         */
        private String orderInfo;
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * timeStamp is kept as a String, not a number, so it can be passed on unchanged wherever a
         * string is expected.
         */
        private String timeStamp;
        private String packageValue;
        private String sign;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
