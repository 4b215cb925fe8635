/*
 * Holds a check-in reply: a success flag, a message and a list of dates, each one split into year,
 * month and day integers.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The days of one month on which the user checked in.
 */
public class CheckInEntity {

    private boolean success;
    private String message;
    /**
     * One element per day on which the user checked in.
     */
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

    public static class EntityBean {
        private int year;
        private int month;
        private int day;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
