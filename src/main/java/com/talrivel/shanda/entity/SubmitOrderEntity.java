/*
 * Holds the reply for an order about to be placed: a success flag, a message and an entity with
 * the shop name, two price sums, the activities that apply and the coupons that can be used.
 * Coupons form a chain of nested classes (coupon code, coupon details, subject map), all
 * Serializable, so a chosen coupon can be passed whole between screens. The entity itself and the
 * activities are not Serializable.
 */
package com.talrivel.shanda.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单: the goods of an order before it is created, their price, the offers that apply and
 * the user's coupons that can be used on it.
 */
public class SubmitOrderEntity {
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
        private String shopName;
        /**
         * Both sums are doubles while activity amounts are ints, so comparing them mixes floating
         * point and whole numbers.
         */
        private double sumPrice;
        private double sumRealPrice;
        private List<ActivityBean> activityList;
        private List<CouponCodeListBean> couponCodeList;

        public String getShopName() {
            return shopName;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }

        public List<ActivityBean> getActivityList() {
            return activityList;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        /** 活动: type "1" 满减, "2" 满赠. */
        public static class ActivityBean {
            private String activityType;
            private String activityName;
            /**
             * askAmount and subAmount are whole numbers; their meaning depends on activityType as
             * listed above.
             */
            private int askAmount;
            private int subAmount;
            private String depict;

            public String getActivityType() {
                return activityType;
            }

            public String getActivityName() {
                return activityName;
            }

            public int getAskAmount() {
                return askAmount;
            }

            public int getSubAmount() {
                return subAmount;
            }

            public String getDepict() {
                return depict;
            }
        }

        /** 可用的优惠券: type 1 折扣券, otherwise 现金券. */
        public static class CouponCodeListBean implements Serializable {
            private String couponCode;
            /**
             * Compared as an int (1 or anything else), unlike ActivityBean's string type.
             */
            private int type;
            private CouponBean coupon;

            public String getCouponCode() {
                return couponCode;
            }

            public int getType() {
                return type;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public static class CouponBean implements Serializable {
                private String name;
                /**
                 * limitAtion and minAmount are doubles, read together with type to describe the
                 * coupon's value.
                 */
                private double limitAtion;
                private double minAmount;
                /** 1: 截止时间, 2: 永久 */
                private int timeType;
                private String endTime;
                /**
                 * endDayNum is a string, not a number, so any arithmetic on it needs parsing
                 * first.
                 */
                private String endDayNum;
                private SubjectMapBean subjectMap;

                public String getName() {
                    return name;
                }

                public double getLimitAtion() {
                    return limitAtion;
                }

                public double getMinAmount() {
                    return minAmount;
                }

                public int getTimeType() {
                    return timeType;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getEndDayNum() {
                    return endDayNum;
                }

                public SubjectMapBean getSubjectMap() {
                    return subjectMap;
                }

                /**
                 * A subject may hold a child of the same class in subChildmap, giving a chain such
                 * as parent to child to grandchild that ends where subChildmap is null.
                 */
                public static class SubjectMapBean implements Serializable {
                    private String subjectName;
                    private SubjectMapBean subChildmap;

                    public String getSubjectName() {
                        return subjectName;
                    }

                    public SubjectMapBean getSubChildmap() {
                        return subChildmap;
                    }
                }
            }
        }
    }
}
