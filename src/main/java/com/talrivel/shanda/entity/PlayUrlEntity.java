package com.talrivel.shanda.entity;

/**
 * Reply of the video-code resolution: entity is the playable address.
 */
public class PlayUrlEntity {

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
