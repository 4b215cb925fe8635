package com.talrivel.shanda.entity;

/**
 * 播放校验: whether the lesson plays (bought, previous lesson done), is a free audition, or must
 * be bought first, and the sign that fetches its play code.
 */
public class PlayInfoEntity {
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
        private boolean play;
        private boolean audition;
        private boolean needBuy;
        private String sign;

        public boolean isPlay() {
            return play;
        }

        public boolean isAudition() {
            return audition;
        }

        public boolean isNeedBuy() {
            return needBuy;
        }

        public String getSign() {
            return sign;
        }
    }
}
