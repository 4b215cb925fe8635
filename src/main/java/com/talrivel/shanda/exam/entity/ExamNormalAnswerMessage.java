/*
 * Pairs an answer string with an int position in public fields.
 */
package com.talrivel.shanda.exam.entity;

public class ExamNormalAnswerMessage {
    public String answer;//答案
    public int position;//位置

}
