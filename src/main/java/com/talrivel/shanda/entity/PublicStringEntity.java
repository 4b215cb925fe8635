package com.talrivel.shanda.entity;

/**
 * A reply whose entity is a plain string (the checks of a phone number or email).
 */
public class PublicStringEntity {

    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
