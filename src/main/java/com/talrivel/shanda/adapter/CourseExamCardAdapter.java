/*
 * Fills each cell of an exam card with the item's trueIndex, and gives finished items a filled
 * style.
 */
package com.talrivel.shanda.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.entity.ExamCardEntity;

import java.util.List;

public class CourseExamCardAdapter extends BaseQuickAdapter<ExamCardEntity,BaseViewHolder>{
    public CourseExamCardAdapter(@LayoutRes int layoutResId, @Nullable List<ExamCardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity item) {
        // String.valueOf keeps a numeric value from reaching the setText overload that takes a
        // string resource id.
        helper.setText(R.id.exma_card_option, String.valueOf(item.getTrueIndex()));
        // Finished items get white text on the blue selected oval; others get blue text on the
        // gray outline. Both branches set color and background, so a recycled cell keeps nothing
        // from its previous item.
        if (item.isFinish()) {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option,R.drawable.oval_line_blue_select);
        } else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option,R.drawable.oval_line_option_gray);
        }
    }
}
