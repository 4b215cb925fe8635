package com.talrivel.shanda.exam.entity;

/**
 * The text typed into one blank of a fill-in question (index 1-based).
 */
public class FillInEntity {

    public int index;
    public String content;

    public FillInEntity(int index, String content) {
        this.index = index;
        this.content = content;
    }
}
