package com.talrivel.shanda.exam.entity;

/**
 * One cell of the report's answer grid.
 */
public class ExamReportQuestionEntity {

    private final boolean isRight;

    public ExamReportQuestionEntity(boolean isRight) {
        this.isRight = isRight;
    }

    public boolean isRight() {
        return isRight;
    }
}
