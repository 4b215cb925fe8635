/*
 * Describes the question replies. One EntityBean shape serves both a page of questions, in list,
 * and the detail of one question, in question together with isLike and commentNum. Each ListBean
 * is a question or, on the detail page, an answer or comment row, with its author, text, time,
 * price settings and counts. Everything is read through getters only.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the user's questions to teachers.
 */
public class MyQuestionEntity {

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

    /**
     * A page of questions; for one question's detail, the question with the user's like and its
     * comment count, and a page of its answers and comments as rows.
     */
    public static class EntityBean {
        private List<ListBean> list;
        private ListBean question;
        /**
         * Stored as an int, not a boolean, and 0 when unset, so callers compare it with numbers
         * instead of testing it as a flag.
         */
        private int isLike;
        private int commentNum;

        public List<ListBean> getList() {
            return list;
        }

        public ListBean getQuestion() {
            return question;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getCommentNum() {
            return commentNum;
        }

        /**
         * isFree 1 = a free question; otherwise price is its reward.
         */
        public static class ListBean {
            private int id;
            private UserBean user;
            private String createTime;
            private String context;
            private int isFree;
            /**
             * Read only when isFree is not 1: for example, isFree 0 with price 5.0 means a reward
             * of 5.0, while with isFree 1 the price does not apply.
             */
            private double price;
            private int thumbNum;
            private int attendNum;

            public int getId() {
                return id;
            }

            public UserBean getUser() {
                return user;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContext() {
                return context;
            }

            public int getIsFree() {
                return isFree;
            }

            public double getPrice() {
                return price;
            }

            public int getThumbNum() {
                return thumbNum;
            }

            public int getAttendNum() {
                return attendNum;
            }

            public static class UserBean {
                private String avatar;
                private String nickname;
                /**
                 * Author details nested in the row; any of the three strings is null when unset.
                 */
                private String mobile;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }
    }
}
