/*
 * Holds the reply listing membership plans: a success flag, a message and a list of plans with id,
 * name and price. Each plan also has a check flag with a setter, the only field in this file meant
 * to change after parsing.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The membership plans on offer; check marks the plan picked on the screen.
 */
public class UserMemberListEntity {

    private boolean success;
    private String message;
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
        private int id;
        private String memberName;
        private double price;
        /**
         * Nothing in this class keeps only one plan checked; code that checks one must uncheck the
         * others itself.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        /**
         * Price is a double.
         */
        public double getPrice() {
            return price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
