/*
 * Carries a page of free live sessions as success, message and an EntityBean that wraps one list.
 * Each ListBean pairs two schedule strings with an int playStatus, an int replay value and a
 * boolean reservation, plus two code strings and a cover under imageMap.mobileUrlMap.large.
 * Nothing here parses the times or interprets the codes; callers read the raw values.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of free lives (a tab of the free-live screen, or one day of the live calendar): times,
 * play status (1 live, 2 upcoming, 3 ended, 4 starting soon), room and replay codes, and whether
 * this user booked it.
 */
public class FreeLiveEntity {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String courseName;
            /**
             * openTime and endTime stay Strings, so any comparison or countdown needs the caller
             * to parse them first.
             */
            private String openTime;
            private String endTime;
            /**
             * playStatus stays 0 when never set, which is not one of the codes listed in the class
             * comment.
             */
            private int playStatus;
            private int replay;
            /**
             * reservation is a boolean that defaults to false when never set.
             */
            private boolean reservation;
            /**
             * studentCode and backCode are held as opaque strings; nothing in this class checks or
             * combines them.
             */
            private String studentCode;
            private String backCode;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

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

            public int getReplay() {
                return replay;
            }

            public boolean isReservation() {
                return reservation;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public String getBackCode() {
                return backCode;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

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
}
