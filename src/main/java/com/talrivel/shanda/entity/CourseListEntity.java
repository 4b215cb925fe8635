package com.talrivel.shanda.entity;

/**
 * Reply type of the search screens' contract; the screens read their results through the other
 * entities.
 */
public class CourseListEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
