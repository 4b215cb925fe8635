/*
 * Holds the server's reply listing free live lessons: a success flag, a message and a list of
 * lessons, each with its course name, open and end times, a play status code, a booking flag, a
 * replay value and a nested image map. The classes have only getters and no constructors, so their
 * private fields can only be filled by reflective deserialization of the reply.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The free lives of the study tab, with their times, play status (1 live, 2 upcoming, 3 ended,
 * 4 starting soon) and whether this user booked them.
 */
public class StudyNewFreeLiveEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * One live lesson; open and end times stay as strings, and nothing here parses or checks them.
     */
    public static class EntityBean {
        private String courseName;
        private String openTime;
        private String endTime;
        private int playStatus;
        private boolean reservation;
        private int replay;
        private ImageMapBean imageMap;

        public String getCourseName() {
            return courseName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public boolean isReservation() {
            return reservation;
        }

        public int getReplay() {
            return replay;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        /**
         * The large image is reached as getImageMap().getMobileUrlMap().getLarge(), and each step
         * of that chain is a separate nested object.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }
    }
}
