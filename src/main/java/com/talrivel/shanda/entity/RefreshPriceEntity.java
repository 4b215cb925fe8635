/*
 * Carries the coupon price reply: a success flag and message, and an entity with the summed
 * discount and the summed real price, both doubles that read 0.0 when unset.
 */
package com.talrivel.shanda.entity;

/**
 * 用券后的价格: the order's price as the server recomputed it for a coupon.
 */
public class RefreshPriceEntity {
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
        private double sumDiscountPrice;
        private double sumRealPrice;

        public double getSumDiscountPrice() {
            return sumDiscountPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }
    }
}
