/*
 * Describes the recommendation reply: two course lists, whose items are the CourseBean of
 * MyCourseEntity under another name, and an isCustom flag. Setters can replace courseMapList and
 * isCustom, while groomCourseList can only be read.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * Recommended courses: courseMapList chosen for the user's subjects, or groomCourseList, the
 * general picks; isCustom tells which one the screen shows.
 */
public class RecommendEntity {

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
        private List<CourseMapListBean> courseMapList;
        private List<CourseMapListBean> groomCourseList;
        private boolean isCustom;

        public List<CourseMapListBean> getCourseMapList() {
            return courseMapList;
        }

        public void setCourseMapList(List<CourseMapListBean> courseMapList) {
            this.courseMapList = courseMapList;
        }

        public List<CourseMapListBean> getGroomCourseList() {
            return groomCourseList;
        }

        public void setIsCustom(boolean isCustom) {
            this.isCustom = isCustom;
        }

        /**
         * Adds nothing to CourseBean, so items in both lists offer the same getters as the course
         * of a bought course, and any change to CourseBean changes these items too.
         */
        public static class CourseMapListBean extends MyCourseEntity.CourseBean {
        }
    }
}
