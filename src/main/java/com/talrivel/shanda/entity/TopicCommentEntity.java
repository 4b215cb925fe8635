package com.talrivel.shanda.entity;

/**
 * The server's answer to joining a class: success and the message shown.
 */
public class TopicCommentEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
