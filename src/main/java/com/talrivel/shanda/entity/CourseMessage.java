package com.talrivel.shanda.entity;

/**
 * Event (flag 24): a lesson chosen in the directory, by its place in the directory.
 */
public class CourseMessage {
    public int flag;
    public int id;
    public String courseName;
    /** chapter index */
    public int parentIndex;
    /** lesson index in the chapter, -1 for a chapter */
    public int subIndex;
    /** course index in a package's directory */
    public int courseIndex;
    public boolean isCatalog;
}
