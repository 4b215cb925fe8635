/*
 * Holds an exam record's numbers, all typed double, ids and counts included, with a plain getter
 * and setter for each; unset fields read as 0.0.
 */
package com.talrivel.shanda.exam.entity;

public class ExamRecordEntity {

    private double answerTime;
    private double examId;
    private double examTime;
    /**
     * Ids are doubles, so an id of 12 reads back as 12.0 and needs a cast such as (int) getId()
     * wherever an int is expected. Whole numbers are exact only up to 2^53.
     */
    private double id;
    private double mode;
    private double questionCount;
    private double type;

    public double getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(double answerTime) {
        this.answerTime = answerTime;
    }

    public double getExamId() {
        return examId;
    }

    public void setExamId(double examId) {
        this.examId = examId;
    }

    public double getExamTime() {
        return examTime;
    }

    public void setExamTime(double examTime) {
        this.examTime = examTime;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getMode() {
        return mode;
    }

    public void setMode(double mode) {
        this.mode = mode;
    }

    public double getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(double questionCount) {
        this.questionCount = questionCount;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }
}
