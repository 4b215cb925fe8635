/*
 * Carries the reply with one question type: a success flag and message, and an entity with the
 * type's id and name, where the id reads 0 and the name null when unset.
 */
package com.talrivel.shanda.entity;

/**
 * 提问分类: the question type that a teacher answers.
 */
public class QuestionClassificationEntity {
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
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
