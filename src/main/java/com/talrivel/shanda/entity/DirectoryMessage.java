package com.talrivel.shanda.entity;

/**
 * Sticky event (what 21) from the course screen to its tabs: the course's directory, or why it
 * could not be loaded.
 */
public class DirectoryMessage {
    public int what;
    public int courseId;
    public String courseType;
    public String teacherName;
    public String message;
    public boolean isError;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
