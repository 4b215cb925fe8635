/*
 * Carries a settlement reply whose entity is a list, with one element per cycle holding its number
 * and amount, instead of a single object.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The settlement cycles that a settlement request took in.
 */
public class SettlementIncomeEntity {

    private boolean success;
    private String message;
    /**
     * A list, unlike the single entity of the other replies; null when unset.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int cycleNum;
        private double amount;

        public int getCycleNum() {
            return cycleNum;
        }

        public double getAmount() {
            return amount;
        }
    }
}
