/*
 * Holds the banner reply as a list of slides. Each slide pairs a picture address with a status
 * code and, through courseMap, the course it promotes, down to that course's large mobile picture.
 * The slide picture and the course picture are two separate nested types, and both are reached
 * through a field named imageMap.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The banner slides: image, status (1 = opens its course) and the promoted course.
 */
public class ChooseBannerEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * A code rather than a boolean; only 1 is given a meaning, which is opening the course in
         * courseMap, so other values should be treated as not opening it.
         */
        private int status;
        private ImageMapBean imageMap;
        private CourseMapBean courseMap;

        public int getStatus() {
            return status;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public CourseMapBean getCourseMap() {
            return courseMap;
        }

        public static class ImageMapBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class CourseMapBean {
            private int id;
            private String courseTypeKey;
            private String courseName;
            /**
             * This is not the slide's ImageMapBean: the course picture sits one level deeper,
             * under mobileUrlMap.large.
             */
            private CourseImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getCourseName() {
                return courseName;
            }

            public CourseImageMapBean getImageMap() {
                return imageMap;
            }

            public static class CourseImageMapBean {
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
        }
    }
}
