/*
 * Describes the study tab reply with three lists: hot lives, hot courses and selected courses.
 * Their row types differ only in that a hot-live row also has a creation time, and each row wraps
 * one DataTypeMapBean. That shared type carries the course's prices, buy counts, live dates,
 * cover, profile, live lesson time and teachers. Its image, profile, catalog and teacher types are
 * nested beside it, so all three lists share them. Fields are read through getters only.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The study tab's course lists: hot lives, hot courses and selected courses. Each row carries its
 * course in dataTypeMap.
 */
public class StudyNewEntity {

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
        private List<HotLiveCourseListBean> hotLiveCourseList;
        private List<HotCourseListBean> hotCourseList;
        private List<ChoiceCourseListBean> choiceCourseList;

        public List<HotLiveCourseListBean> getHotLiveCourseList() {
            return hotLiveCourseList;
        }

        public List<HotCourseListBean> getHotCourseList() {
            return hotCourseList;
        }

        public List<ChoiceCourseListBean> getChoiceCourseList() {
            return choiceCourseList;
        }

        /**
         * The only row type with its own createTime; the other two rows hold nothing but
         * dataTypeMap.
         */
        public static class HotLiveCourseListBean {
            private String createTime;
            private DataTypeMapBean dataTypeMap;

            public String getCreateTime() {
                return createTime;
            }

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        public static class HotCourseListBean {
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        public static class ChoiceCourseListBean {
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }
        }

        /**
         * A course as the three lists show it.
         */
        public static class DataTypeMapBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private String summary;
            private double realPrice;
            /**
             * Kept beside realPrice as a separate value; neither is computed from the other here,
             * so a screen that shows both, such as 99.0 and 199.0, shows them as received.
             */
            private double orPrice;
            /**
             * initBuyNum, buyNum and courseProfile.buyCount are three separate counts; nothing
             * here adds them together, so any total that is shown is computed by the caller.
             */
            private int initBuyNum;
            private int buyNum;
            /**
             * The live dates and the catalog's lessonStartTime are plain strings, not parsed
             * dates; they keep the reply's format as sent and are null when unset.
             */
            private String liveStartDate;
            private String liveEndDate;
            private ImageMapBean imageMap;
            private CourseProfileBean courseProfile;
            /**
             * Null unless set; reading lessonStartTime needs a null check on this object first.
             */
            private LiveCourseCatalogBean liveCourseCatalog;
            private List<TeacherListBean> teacherList;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getSummary() {
                return summary;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public String getLiveStartDate() {
                return liveStartDate;
            }

            public String getLiveEndDate() {
                return liveEndDate;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public LiveCourseCatalogBean getLiveCourseCatalog() {
                return liveCourseCatalog;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }
        }

        public static class TeacherListBean {
            private String teacherName;
            /**
             * Teachers have their own cover through the same ImageMapBean as the course, so the
             * URL path is imageMap, mobileUrlMap, large in both places.
             */
            private ImageMapBean imageMap;

            public String getTeacherName() {
                return teacherName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }
        }

        /**
         * Shared by courses and teachers; each level may be null when unset, so a reader checks
         * imageMap and mobileUrlMap before calling getLarge.
         */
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

        public static class CourseProfileBean {
            private int buyCount;

            public int getBuyCount() {
                return buyCount;
            }
        }

        public static class LiveCourseCatalogBean {
            private String lessonStartTime;

            public String getLessonStartTime() {
                return lessonStartTime;
            }
        }
    }
}
