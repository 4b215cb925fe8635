/*
 * Holds a flag, a content string, a question id and a question number.
 */
package com.talrivel.shanda.exam.entity;

public class ExamSubOptionMessage {
    public int msgFlag;//单选EXAM_SUB_OPTION_SELECT
    public String questionContent;
    public int questionId;
    public int questionNum;
}
