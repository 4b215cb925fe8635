package com.talrivel.shanda.entity;

/**
 * Event (what 1102) from the detail tab to the course screen: the course is bought, with its order
 * number and the teacher who answers questions (0 for none).
 */
public class CourseFrgToAcMessage {
    public int what;
    public int teacherId;
    public String orderNo;
}
