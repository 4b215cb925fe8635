/*
 * Wraps ExamCardEntity as a SectionEntity: the boolean-and-string constructor builds a header row,
 * and the other builds an item row.
 */
package com.talrivel.shanda.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ExamCardSection extends SectionEntity<ExamCardEntity> implements Serializable {

    public ExamCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCardSection(ExamCardEntity examCardEntity) {
        super(examCardEntity);
    }
}
