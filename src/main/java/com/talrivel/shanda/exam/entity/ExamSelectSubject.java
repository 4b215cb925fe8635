/*
 * Holds the subject tree: the top-level entries are subjects, and each childSubjectList holds
 * majors of the same bean type.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

/**
 * The majors a user may take exams in, under their top subjects.
 */
public class ExamSelectSubject {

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
         * The id ExamSubjectNewAct sends to setSubject for a major.
         */
        private int id;
        private String subjectName;
        /**
         * Null for a leaf; ExamSubjectNewAct reads only two levels and skips parents where this is
         * null.
         */
        private List<EntityBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<EntityBean> getChildSubjectList() {
            return childSubjectList;
        }
    }
}
