/*
 * Wraps a page of gift cards in the success, message and entity shape, where each ListBean holds a
 * card's name, code pair, price, int status and end-time string.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the user's gift cards.
 */
public class GiftCardEntity {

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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * status 1 = not activated yet, 2 = activated.
         */
        public static class ListBean {
            private int id;
            private String cardName;
            private String code;
            private String codePwd;
            /**
             * price is a double, so a decimal amount such as 9.9 is stored approximately and needs
             * formatting to two places for display.
             */
            private double price;
            /**
             * status is a plain int with no check; an unset value stays 0, which matches neither
             * value named in the class comment.
             */
            private int status;
            /**
             * endTime is kept as received and is not parsed here.
             */
            private String endTime;

            public int getId() {
                return id;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCode() {
                return code;
            }

            public String getCodePwd() {
                return codePwd;
            }

            public double getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
