/*
 * Holds the option beans as a list and optionsBeanCList as a single string, together with the
 * question id, number and finish flag.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

public class ExamMultiOptionEntity {
    public int msgFlag;//多选EXAM_MORE_OPTION_SELECT
    public List<QuestionContentEntity.EntityBean.OptionBean> optionsBeanList;
    public String optionsBeanCList;
    public int questionId;
    public int questionNum;
    public boolean isFinish;
}
