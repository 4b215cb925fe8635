package com.talrivel.shanda.entity;

/**
 * The latest app versions that the server knows, with the Android notes and download URL.
 */
public class VersionCheckEntity {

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
        private String anVersion;
        private String anDepict;
        private String anUrl;

        public String getAnVersion() {
            return anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }
    }
}
