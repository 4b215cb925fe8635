/*
 * Describes a page of the user's community topics: the reply wraps an entity whose list holds one
 * row per topic with its id, title, content, creation time and reply count, all read through
 * getters only.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the user's community topics (我的话题).
 */
public class MyTopicEntity {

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
            private String title;
            private String content;
            private String createTime;
            /**
             * Reply count as an int, 0 when unset, so a topic with no replies and one whose count
             * is missing look the same.
             */
            private int replyNum;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getReplyNum() {
                return replyNum;
            }
        }
    }
}
