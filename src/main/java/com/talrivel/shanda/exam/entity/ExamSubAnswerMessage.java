/*
 * Holds a position, a sub key and that key's answer string.
 */
package com.talrivel.shanda.exam.entity;

public class ExamSubAnswerMessage {
    public int position;//位置
    public int subKey;//某某位题目答案
    public String subAnswer;//某某位题目答案
}
