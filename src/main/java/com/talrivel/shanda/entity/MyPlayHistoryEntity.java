/*
 * Describes a page of play history: each row pairs the bought course (id, name, type key and
 * cover) with the lesson catalog entry that was played and the time the row was updated. Rows also
 * carry timeAxis, which marks where a day begins. All fields are private with getters only, so
 * this type only reads the data.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of the user's play history: the course, the lesson and when it was played.
 */
public class MyPlayHistoryEntity {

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
         * timeAxis heads the first row of a day and is null on the others.
         */
        public static class ListBean {
            /**
             * A non-null value starts a new day group; the rows after it with null belong to that
             * same day, so the order of the rows matters.
             */
            private String timeAxis;
            private BuyCourseBean buyCourse;
            /**
             * Names the lesson within the course: its id and catalogName identify what was played,
             * while buyCourse names the course that the lesson belongs to.
             */
            private CourseCatalogBean courseCatalog;
            private String updateTime;

            public String getTimeAxis() {
                return timeAxis;
            }

            public BuyCourseBean getBuyCourse() {
                return buyCourse;
            }

            public CourseCatalogBean getCourseCatalog() {
                return courseCatalog;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public static class BuyCourseBean {
                private int id;
                private String courseName;
                private String courseTypeKey;
                /**
                 * The cover URL sits at imageMap, mobileUrlMap, large; each level is null when
                 * unset, so check them in that order.
                 */
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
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
                private int id;
                private String catalogName;

                public int getId() {
                    return id;
                }

                public String getCatalogName() {
                    return catalogName;
                }
            }
        }
    }
}
