/*
 * Wraps the income reply, where entity is an IncomeBean with two totals and a list of EntityBean
 * records. IncomeBean and EntityBean are sibling nested classes, so the records are reached
 * through getEntity().getList(), not through a top-level EntityBean.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The agent's commission records: one a promoted order, with its cycle.
 */
public class InComeListEntity {

    private boolean success;
    private String message;
    private IncomeBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public IncomeBean getEntity() {
        return entity;
    }

    /** The agent's total income, the part not settled yet, and the records. */
    public static class IncomeBean {
        private double totalIncome;
        /**
         * Both totals are doubles, so arithmetic on them needs rounding; 0.3 minus 0.1, for
         * example, gives 0.19999999999999998.
         */
        private double availableIncome;
        private List<EntityBean> list;

        public double getTotalIncome() {
            return totalIncome;
        }

        public double getAvailableIncome() {
            return availableIncome;
        }

        public List<EntityBean> getList() {
            return list;
        }
    }

    public static class EntityBean {
        private int id;
        private String orderNo;
        private String courseName;
        private double amount;
        /**
         * cycleNum is a raw int that stays 0 when unset.
         */
        private int cycleNum;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCourseName() {
            return courseName;
        }

        public double getAmount() {
            return amount;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
