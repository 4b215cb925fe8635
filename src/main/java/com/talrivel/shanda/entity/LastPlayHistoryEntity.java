/*
 * Carries the last-played record as success, message and an EntityBean made of three parts: the
 * course in BuyCourseBean, the lesson in CourseCatalogBean and the position in DurationMapBean.
 * Each part is read separately and any of them may be null, so callers must check entity and each
 * part before use. The course cover sits under imageMap.mobileUrlMap.large, as in the other entity
 * classes.
 */
package com.talrivel.shanda.entity;

/**
 * The user's last-played lesson: its course, its catalog entry and where playback stopped.
 * entity is null when nothing was played.
 */
public class LastPlayHistoryEntity {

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
        private BuyCourseBean buyCourse;
        private CourseCatalogBean courseCatalog;
        private DurationMapBean durationMap;

        public BuyCourseBean getBuyCourse() {
            return buyCourse;
        }

        public CourseCatalogBean getCourseCatalog() {
            return courseCatalog;
        }

        public DurationMapBean getDurationMap() {
            return durationMap;
        }

        public static class BuyCourseBean {
            private int id;
            /**
             * courseTypeKey is a String, not an enum, so unknown values pass through unchecked.
             */
            private String courseTypeKey;
            private String courseName;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getCourseName() {
                return courseName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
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
        }

        public static class CourseCatalogBean {
            /**
             * This id belongs to the catalog entry and is separate from the course id in
             * BuyCourseBean.
             */
            private int id;
            private String catalogName;

            public int getId() {
                return id;
            }

            public String getCatalogName() {
                return catalogName;
            }
        }

        /**
         * Hours, minutes and seconds played, as plain integer strings.
         */
        public static class DurationMapBean {
            /**
             * All three values are Strings, so arithmetic needs Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text.
             */
            private String h;
            private String m;
            private String s;

            public String getH() {
                return h;
            }

            public String getM() {
                return m;
            }

            public String getS() {
                return s;
            }
        }
    }
}
