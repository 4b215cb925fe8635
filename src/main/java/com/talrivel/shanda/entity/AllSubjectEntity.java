/*
 * Reply listing the top-level subjects; unlike the other replies here, entity is directly a list
 * of EntityBean rather than one object.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The top-level subjects, each with its child subjects.
 */
public class AllSubjectEntity {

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
        private int id;
        private String subjectName;
        /**
         * Child subjects use the chilllBean type declared in VocationNewEntity, so a change to
         * that type changes what this list holds.
         */
        private List<VocationNewEntity.chilllBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<VocationNewEntity.chilllBean> getChildSubjectList() {
            return childSubjectList;
        }
    }
}
