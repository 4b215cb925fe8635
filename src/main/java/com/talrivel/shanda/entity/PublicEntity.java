/*
 * Holds the shared reply shape. Success and message are the only fields with setters, so a caller
 * can build or adjust a reply with them, while status, the session id and the user entity can only
 * be read. The user entity implements Serializable, so it can be stored or passed on by itself,
 * apart from the reply that carried it.
 */
package com.talrivel.shanda.entity;

import java.io.Serializable;

/**
 * The common reply: success and message, and for the account calls the user, the session and
 * what the account still lacks (status "MOBILE" or "SUBJECT", null when complete).
 */
public class PublicEntity {

    private boolean success;
    private String message;
    /**
     * Compared as a plain String, so checks against MOBILE or SUBJECT must use equals, not ==.
     */
    private String status;
    private String sessionId;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    /**
     * One of only two setters; the other reply fields can only be read.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {
        private int id;
        private String nickname;
        private String avatar;
        private String mobile;
        private String userInfo;
        private boolean agentUser;
        private String userKeyWord;
        private String userStatus;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * The user's signature.
         */
        public String getUserInfo() {
            return userInfo;
        }

        public boolean isAgentUser() {
            return agentUser;
        }

        public String getUserKeyWord() {
            return userKeyWord;
        }

        public String getUserStatus() {
            return userStatus;
        }
    }
}
