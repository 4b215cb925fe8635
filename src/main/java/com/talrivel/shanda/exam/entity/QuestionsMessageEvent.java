/*
 * Serializable holder for a position and a message. The constructor takes the position first, the
 * reverse of the field order, and the setters let both values change after construction.
 */
package com.talrivel.shanda.exam.entity;

import java.io.Serializable;

public class QuestionsMessageEvent implements Serializable {
    private String message;
    private int zongPosition;

    public QuestionsMessageEvent(int zongPosition, String message) {
        this.message = message;
        this.zongPosition = zongPosition;
    }


    public int getZongPosition() {
        return zongPosition;
    }

    public void setZongPosition(int zongPosition) {
        this.zongPosition = zongPosition;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
