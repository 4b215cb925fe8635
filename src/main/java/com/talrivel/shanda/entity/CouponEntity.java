/*
 * Holds one page of the user's coupons. Each list entry carries the state of the user's copy
 * (status, timeType, type, limitAtion), and in coupon it carries the coupon's own terms: its
 * validity window, its minimum amount, and the courses and subjects it is limited to. The codes
 * are integers explained in the ListBean comment.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the user's coupons.
 */
public class CouponEntity {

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
         * status 1 usable, 2 to 5 used, expired or otherwise closed; type 1 discount, else cash; timeType 2 has no end.
         */
        public static class ListBean {
            /**
             * 1 is usable and 2 through 5 are the states that cannot be used, so a test for a
             * usable coupon is status == 1.
             */
            private int status;
            /**
             * When this is 2 the coupon has no end, so endTime and endDayNum should not be shown
             * as a deadline.
             */
            private int timeType;
            private int type;
            private double limitAtion;
            private CouponBean coupon;

            public int getStatus() {
                return status;
            }

            public int getTimeType() {
                return timeType;
            }

            public int getType() {
                return type;
            }

            public double getLimitAtion() {
                return limitAtion;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public static class CouponBean {
                /**
                 * beginTime and endTime are strings as sent, not parsed dates.
                 */
                private String beginTime;
                private String endTime;
                private double minAmount;
                /**
                 * Kept as a String, not a number, so it must be parsed before any arithmetic.
                 */
                private String endDayNum;
                /**
                 * courseList and subjectList name what the coupon is limited to; only names are
                 * kept, not ids.
                 */
                private List<CourseListBean> courseList;
                private List<SubjectListBean> subjectList;

                public String getBeginTime() {
                    return beginTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public double getMinAmount() {
                    return minAmount;
                }

                public String getEndDayNum() {
                    return endDayNum;
                }

                public List<CourseListBean> getCourseList() {
                    return courseList;
                }

                public List<SubjectListBean> getSubjectList() {
                    return subjectList;
                }

                public static class CourseListBean {
                    private String courseName;

                    public String getCourseName() {
                        return courseName;
                    }
                }

                public static class SubjectListBean {
                    private String subjectName;

                    public String getSubjectName() {
                        return subjectName;
                    }
                }
            }
        }
    }
}
