/*
 * Carries one live course's reply: success, message, two links at the top level and an EntityBean
 * with the course text, price, teachers, buyer count, next lesson, buy status and cover. The outer
 * class and each nested class implement Serializable, which Java serialization requires of every
 * object it reaches; a nested class without it would make writing the object throw
 * NotSerializableException. No class declares serialVersionUID, so each one gets a computed value
 * that changes when its fields change.
 */
package com.talrivel.shanda.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One live course for its detail screen: name, teachers, price, buyers, the next lesson, the
 * user's buy status and the HTML details; passed whole to the detail tabs.
 */
public class LiveCourseDetailEntity implements Serializable {

    private boolean success;
    private String message;
    /**
     * consultationUrl and shareUrl sit beside success, outside entity, so they can still be read
     * when entity is null.
     */
    private String consultationUrl;
    private String shareUrl;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {
        private String courseName;
        private List<TeacherListBean> teacherList;
        private double realPrice;
        private CourseProfileBean courseProfile;
        /**
         * There are two buyer counts, initBuyNum here and courseProfile.buyCount, and this class
         * does not add them, so any total is left to the caller.
         */
        private int initBuyNum;
        /**
         * liveCourseCatalog holds one lesson, not a list, and its id and times describe that
         * single entry.
         */
        private LiveCourseCatalogBean liveCourseCatalog;
        private CourseBuyStatusBean courseBuyStatus;
        private String summary;
        private ImageMapBean imageMap;
        /**
         * details is returned as received, with no parsing or escaping here.
         */
        private String details;

        public String getCourseName() {
            return courseName;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public CourseProfileBean getCourseProfile() {
            return courseProfile;
        }

        public int getInitBuyNum() {
            return initBuyNum;
        }

        public LiveCourseCatalogBean getLiveCourseCatalog() {
            return liveCourseCatalog;
        }

        public CourseBuyStatusBean getCourseBuyStatus() {
            return courseBuyStatus;
        }

        public String getSummary() {
            return summary;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public String getDetails() {
            return details;
        }

        public static class TeacherListBean implements Serializable {
            private String teacherName;
            /**
             * Each teacher carries its own counts and a cover that uses this file's ImageMapBean.
             */
            private int userNum;
            private int questionNum;
            private ImageMapBean imageMap;

            public String getTeacherName() {
                return teacherName;
            }

            public int getUserNum() {
                return userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }
        }

        public static class CourseProfileBean implements Serializable {
            private int buyCount;

            public int getBuyCount() {
                return buyCount;
            }
        }

        public static class LiveCourseCatalogBean implements Serializable {
            private int id;
            private String lessonStartTime;
            private String lessonEndTime;
            private String catalogName;
            private int livePlayState;
            private int replay;

            public int getId() {
                return id;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }
        }

        public static class CourseBuyStatusBean implements Serializable {
            /**
             * The boolean field is named isBuy and its getter is isBuy(), so JavaBeans
             * introspection sees a property named buy.
             */
            private boolean isBuy;

            public boolean isBuy() {
                return isBuy;
            }
        }

        /**
         * This ImageMapBean is a separate Serializable type from the ones in the other entity
         * classes, so covers cannot be passed between them without copying.
         */
        public static class ImageMapBean implements Serializable {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean implements Serializable {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }
    }
}
