/*
 * Draws one grid cell per question of a report, numbered by adapter position and coloured by
 * isRight.
 */
package com.talrivel.shanda.exam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.entity.ExamReportQuestionEntity;

import java.util.List;

/**
 * The report's answer grid: the question number on green when right, on red when wrong.
 */
public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {

    public ExamReportAdapter(int layoutResId, List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        // Numbers start at 1 and follow the list order, not any id of the question.
        helper.setText(R.id.exam_report_option, String.valueOf(helper.getAdapterPosition() + 1));
        // Green for right, red for wrong.
        helper.getView(R.id.exam_report_option).setBackgroundColor(item.isRight() ? Color.parseColor("#4caf50") : Color.parseColor("#f44336"));
    }
}
