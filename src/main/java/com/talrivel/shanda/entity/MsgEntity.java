/*
 * Wraps a page of messages as success, message and an EntityBean with one list of ListBean rows,
 * each with an id, two int codes, the text and a time string.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the user's messages (status 1 = unread, msgType 1 = from the administrator).
 */
public class MsgEntity {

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

        public static class ListBean {
            private int id;
            /**
             * status is the only field with a setter, so a row's status can be changed in memory;
             * this class sends no such change anywhere.
             */
            private int status;
            private int msgType;
            /**
             * context is the message text as received, while the outer message field belongs to
             * the reply itself, not to this row.
             */
            private String context;
            private String createTime;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
