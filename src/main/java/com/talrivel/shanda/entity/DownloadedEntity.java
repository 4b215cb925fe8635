/*
 * Describes one course in the downloaded list. Its id (a String), name and index are fixed at
 * construction, while num, the count of downloaded lessons, starts at 0 and is set afterwards with
 * setNum.
 */
package com.talrivel.shanda.entity;

/**
 * A course with downloaded lessons, and how many.
 */
public class DownloadedEntity {

    private final String courseId;
    private final String courseName;
    private final int courseIndex;
    private int num;

    public DownloadedEntity(String courseId, String courseName, int courseIndex) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseIndex = courseIndex;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
