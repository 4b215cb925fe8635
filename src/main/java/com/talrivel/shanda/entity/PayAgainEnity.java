/*
 * Carries the reply for paying an existing order again: a success flag and message, and the number
 * and price of that order; all fields have getters only.
 */
package com.talrivel.shanda.entity;

/**
 * 重新支付: an unpaid order taken up again, with its number and price.
 */
public class PayAgainEnity {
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
        private double realPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
