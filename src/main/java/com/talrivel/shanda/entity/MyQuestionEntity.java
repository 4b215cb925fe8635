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

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * isFree 1 = a free question; otherwise price is its reward.
         */
        public static class ListBean {
            private UserBean user;
            private String createTime;
            private String context;
            private int isFree;
            private double price;
            private int thumbNum;
            private int attendNum;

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
