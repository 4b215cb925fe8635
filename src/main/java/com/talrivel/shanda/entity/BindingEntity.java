package com.talrivel.shanda.entity;

/**
 * The QQ and WeChat accounts linked to the user; a platform that is not linked is null.
 */
public class BindingEntity {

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
        private ThirdBean QQ;
        private ThirdBean WEIXIN;

        public ThirdBean getQQ() {
            return QQ;
        }

        public ThirdBean getWEIXIN() {
            return WEIXIN;
        }
    }

    public static class ThirdBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
