/*
 * Reply of the package activation request. success and message report the outcome, and the nested
 * EntityBean holds the package status and one ListBean per course with its own activated flag.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * 套餐激活: the courses of a bought package and which of them are activated.
 */
public class ActivationEntity {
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

    /**
     * The package status and each course's activated flag are separate fields, so the package and
     * its courses are checked independently.
     */
    public static class EntityBean {
        private List<ListBean> list;
        /** 1 once the package is activated */
        private int status;

        public List<ListBean> getList() {
            return list;
        }

        public int getStatus() {
            return status;
        }

        /**
         * One course of the package, identified by id and shown by courseName.
         */
        public static class ListBean {
            private int id;
            private String courseName;
            private boolean activated;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public boolean isActivated() {
                return activated;
            }
        }
    }
}
