package com.talrivel.shanda.entity;

/**
 * The user agreement; the entity is its HTML text.
 */
public class ProtocolEntity {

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
