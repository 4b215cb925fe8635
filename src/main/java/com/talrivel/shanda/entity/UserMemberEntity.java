package com.talrivel.shanda.entity;

/**
 * The user's membership: its begin and end time ("yyyy-MM-dd HH:mm:ss"); no entity when none.
 */
public class UserMemberEntity {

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
        private String beginTime;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
