/*
 * Groups an answer's flag, text, question id, number and finish state in public fields.
 */
package com.talrivel.shanda.exam.entity;

public class ExamAnswerMessage {
    public int msgFlag;//单选EXAM_ONE_OPTION_SELECT
    public String answerContent;
    public int questionId;
    public boolean isFinish;
    public int questionNum;
}
