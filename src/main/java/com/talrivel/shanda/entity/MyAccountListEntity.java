/*
 * Holds one reply of balance movements: a success flag and message, and an entity with the page's
 * rows and the total page count. Every field is private with only a getter, so callers read the
 * data and never change it.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of balance movements and the number of pages.
 */
public class MyAccountListEntity {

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
        private List<ListBean> list;
        /**
         * Total number of pages, 0 if the reply never set it; comparing a page number against it
         * shows whether later pages exist.
         */
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            /**
             * SALES, REFUND, VMLOAD, CASHLOAD, ADMINLOAD, ADMINREFUND, FORZEN_AMOUNT, THAW_AMOUNT or ATTEND.
             */
            private String actHistoryType;
            private double trxAmount;
            private String createTime;

            public String getActHistoryType() {
                return actHistoryType;
            }

            public double getTrxAmount() {
                return trxAmount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
