package com.talrivel.shanda.exam.entity;

/**
 * entity is true when the user has saved free-paper rules.
 */
public class GroupExamRecordEntity {

    private boolean success;
    private String message;
    private boolean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEntity() {
        return entity;
    }
}
