package com.talrivel.shanda.exam.entity;

/**
 * Reply whose callers read only success and message.
 */
public class FreeCustomSubjectEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
