/*
 * Renders the answer card as sections: convertHead writes a section's header text, and convert
 * draws one question cell from the question wrapped in item.t. A cell shows the question's number
 * from getTrueIndex, and its colours follow isFinish, so the card must be refreshed after a
 * question's answer state changes.
 */
package com.talrivel.shanda.exam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.entity.ExamCardSection;

import java.util.List;

/**
 * The answer card of an exam: a header per question type, then a cell per question, filled blue
 * once the question is answered.
 */
public class ExamCardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

    public ExamCardAdapter(List<ExamCardSection> data) {
        super(R.layout.item_exam_card_option, R.layout.item_exam_card_head, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
        helper.setText(R.id.exam_card_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardSection item) {
        helper.setText(R.id.exma_card_option, String.valueOf(item.t.getTrueIndex()));
        // An answered question gets a white number on the blue oval; otherwise the number is blue
        // on the gray outline.
        if (item.t.isFinish()) {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        } else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }
}
