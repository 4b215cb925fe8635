/*
 * Holds a question id and a self score as public ints.
 */
package com.talrivel.shanda.exam.entity;

public class ExamEvalMsg {
    public int questionId;
    public int self_score;
}
