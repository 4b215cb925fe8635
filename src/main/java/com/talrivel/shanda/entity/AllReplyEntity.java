/*
 * Reply listing the replies beneath one reply: a success flag and message, then an EntityBean
 * whose list holds one ListBean per child reply with its id, author's user id, text and creation
 * time.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * 子回复: the replies under one reply.
 */
public class AllReplyEntity {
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
            private int userId;
            private String content;
            /**
             * Kept as the text of the reply, not parsed into a date type.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
