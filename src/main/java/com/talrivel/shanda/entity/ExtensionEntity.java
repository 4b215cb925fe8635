/*
 * Holds the reply for an agent's promotion screen: a success flag and a message beside an Entity
 * with income, three counts, an invite link, the invited users and the promotable courses. Each
 * course bean keeps its cover under imageMap.mobileUrlMap.large and its teachers in a list, so
 * reaching a cover takes three getters, and any of them may return null. No class here has setters
 * or constructors, so every field keeps its Java default (false, null or 0) unless something
 * writes it directly.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The promotion centre of an agent: income, clients, orders, invited users, and the courses it can
 * promote, with their price and buyers.
 */
public class ExtensionEntity {

    private boolean success;
    private String message;
    private Entity entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        /**
         * totalIncome is a double, so an amount like 0.1 is stored as the nearest binary value and
         * needs rounding to two places for display.
         */
        private double totalIncome;
        private int clientNum;
        private int orderNum;
        private int userNum;
        /** The users who came by the agent's invitation. */
        private List<PublicEntity.EntityBean> userList;
        private String inviteUrl;
        private List<EntityBean> list;

        public double getTotalIncome() {
            return totalIncome;
        }

        public int getClientNum() {
            return clientNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getUserNum() {
            return userNum;
        }

        /**
         * The elements are PublicEntity.EntityBean, a type from another entity class, not this
         * file's EntityBean.
         */
        public List<PublicEntity.EntityBean> getUserList() {
            return userList;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        /**
         * Returns the promotable courses, or null if the list was never set; a list set empty
         * comes back empty.
         */
        public List<EntityBean> getList() {
            return list;
        }

        public static class EntityBean {
            private int id;
            private String courseName;
            private double realPrice;
            private int buyCount;
            private ImageMapBean imageMap;
            private List<TeacherListBean> teacherList;
            /** The course's promotion link, with the agent in it. */
            private String shareUrl;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean {
                    /**
                     * large is the only image size held, so every cover read from this bean uses
                     * it.
                     */
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }

            public static class TeacherListBean {
                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }
        }
    }
}
