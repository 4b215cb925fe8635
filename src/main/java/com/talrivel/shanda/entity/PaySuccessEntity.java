package com.talrivel.shanda.entity;

/**
 * 支付结果: the order's state on the server (SUCCESS once paid, INIT while unpaid).
 */
public class PaySuccessEntity {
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
        private String orderStatus;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
