/*
 * Bundles a fill-in list, a card entity, a card section, a question id and a question number in
 * public fields.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

public class ExamFillInMessage {

    public int msgFlag;//填空题EXAM_ALL_FILL_IN
    public List<FillInEntity> fillInEntityList;
    public ExamCardEntity examCardEntity;
    public ExamCardSection examCardData;
    public int questionId;
    public int questionNum;
}
