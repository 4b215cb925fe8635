package com.talrivel.shanda.entity;

import java.io.Serializable;

/**
 * Sticky event (what 120) from the course detail tab to the other course screens: what a share
 * needs, and the order number of the user's purchase.
 */
public class CourseDetailToOtherMessage implements Serializable {
    public int what;
    public String courseDes;
    public String courseImageUrl;
    public String courseName;
    public String shareUrl;
    public String orderNo;
}
