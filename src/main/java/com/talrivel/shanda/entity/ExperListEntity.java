/*
 * Holds one page of the teacher list together with the total page count, so a caller can tell
 * whether more pages follow. Each teacher is Serializable, which is why its picture reuses the
 * Serializable CourseDetailEntity.ImageMapBean.
 */
package com.talrivel.shanda.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 名师列表: a page of teachers.
 */
public class ExperListEntity {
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
        /**
         * Compare it with the last page loaded: for example, page 3 with a totalPage of 3 is the
         * last page, so there is nothing more to fetch.
         */
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String teacherName;
            private String education;
            private String career;
            /** 0: does not answer questions */
            private int isQuestion;
            /**
             * Read together with isQuestion, which says whether the teacher answers questions at
             * all.
             */
            private double questionPrice;
            /**
             * Must be Serializable, or serializing this teacher would fail at run time.
             */
            private CourseDetailEntity.ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getEducation() {
                return education;
            }

            public String getCareer() {
                return career;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public double getQuestionPrice() {
                return questionPrice;
            }

            public CourseDetailEntity.ImageMapBean getImageMap() {
                return imageMap;
            }
        }
    }
}
