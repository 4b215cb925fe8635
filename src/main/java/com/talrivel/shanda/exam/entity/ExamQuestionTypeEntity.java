/*
 * Lists a course's question types, each with a number, a label and its total of questions.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

/**
 * The question types of a course with the number of questions each has.
 */
public class ExamQuestionTypeEntity {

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
         * Sent back as "typeValue" by ExamFreeTestAdapter.getTypeList.
         */
        private int typeValue;
        private String typeName;
        /**
         * Upper bound for the count the user types for this type.
         */
        private int questionCount;

        public int getTypeValue() {
            return typeValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getQuestionCount() {
            return questionCount;
        }
    }
}
