/*
 * Holds a flag, a question id and a sub-item count as ints.
 */
package com.talrivel.shanda.exam.entity;

public class ExamSubCountMessage {
    public int msgFlag;//EXAM_SUB_COUNT
    public int questionId;
    public int subSize;
}
