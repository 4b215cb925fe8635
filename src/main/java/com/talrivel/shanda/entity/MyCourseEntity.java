/*
 * Describes a page of bought courses: the reply wraps an entity whose list has one row per
 * purchase, and each row nests the course itself beside its order number, type key and study
 * progress. The nested CourseBean also serves as a general course shape, since the list items of
 * RecommendEntity extend it. Every field has only a getter, and unset numbers read as 0 while
 * unset objects or strings read as null.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the courses the user bought, with the order number and the study progress (percent).
 */
public class MyCourseEntity {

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
            private CourseBean course;
            private String orderNo;
            /**
             * The row keeps its own course type key beside the one inside CourseBean; the two are
             * separate fields and nothing here ties them together.
             */
            private String courseTypeKey;
            /**
             * Progress as a double, 0.0 when absent, so fractional values such as 37.5 are kept as
             * received.
             */
            private double studySpeed;

            public CourseBean getCourse() {
                return course;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public double getStudySpeed() {
                return studySpeed;
            }
        }
    }

    /**
     * A course as the course lists show it: type, cover, name, teachers, buyers and price.
     */
    public static class CourseBean {
        private int id;
        private String courseTypeKey;
        private String courseName;
        private double realPrice;
        /**
         * The cover is reached through imageMap, then mobileUrlMap, then large; any step can be
         * null, so a reader checks each level before calling the next getter.
         */
        private ImageMapBean imageMap;
        private List<TeacherListBean> teacherList;
        private CourseProfileBean courseProfile;

        public int getId() {
            return id;
        }

        public String getCourseTypeKey() {
            return courseTypeKey;
        }

        public String getCourseName() {
            return courseName;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public CourseProfileBean getCourseProfile() {
            return courseProfile;
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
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

        public static class CourseProfileBean {
            private int buyCount;

            public int getBuyCount() {
                return buyCount;
            }
        }
    }
}
