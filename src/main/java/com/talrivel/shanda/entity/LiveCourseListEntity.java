/*
 * Carries a page of live courses as success, message and an EntityBean with one list of ListBean
 * rows. Each row holds its dates and two prices directly, while the buyer count, cover and next
 * lesson time sit one level down in CourseProfileBean, ImageMapBean and LiveCourseCatalogBean.
 * These nested types share names with ones in LiveCourseDetailEntity but are separate classes that
 * are not Serializable, so a row cannot be passed where a detail bean is expected.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of live courses: dates, prices, buyers, cover and the next lesson.
 */
public class LiveCourseListEntity {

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
            private String courseName;
            /**
             * Both dates are Strings, so ordering or comparing them needs parsing by the caller.
             */
            private String liveStartDate;
            private String liveEndDate;
            /**
             * realPrice and orPrice are both doubles, so their difference needs rounding; 1.1
             * minus 1.0, for example, gives 0.10000000000000009.
             */
            private double realPrice;
            private double orPrice;
            /**
             * initBuyNum and courseProfile.buyCount are separate counts, and nothing here combines
             * them.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private ImageMapBean imageMap;
            private LiveCourseCatalogBean liveCourseCatalog;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLiveStartDate() {
                return liveStartDate;
            }

            public String getLiveEndDate() {
                return liveEndDate;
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

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public LiveCourseCatalogBean getLiveCourseCatalog() {
                return liveCourseCatalog;
            }

            public static class CourseProfileBean {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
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

            /**
             * This bean keeps only the lesson start time, and either the bean or the time may be
             * null, so both need checking.
             */
            public static class LiveCourseCatalogBean {
                private String lessonStartTime;

                public String getLessonStartTime() {
                    return lessonStartTime;
                }
            }
        }
    }
}
