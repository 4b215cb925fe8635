/*
 * Lists a course's question types with their totals, and through getTypeList reads back how many
 * of each type the user typed into the rows' number fields. The counts are not stored in the data;
 * they are read from the row views found through the RecyclerView passed in.
 */
package com.talrivel.shanda.exam.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.entity.ExamQuestionTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Question types of the free paper, each with the number of questions the user types in.
 */
public class ExamFreeTestAdapter extends BaseQuickAdapter<ExamQuestionTypeEntity.EntityBean, BaseViewHolder> {

    /**
     * Must be the RecyclerView this adapter is attached to, or no holders are found.
     */
    private final RecyclerView recyclerView;

    public ExamFreeTestAdapter(int layoutResId, List<ExamQuestionTypeEntity.EntityBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionTypeEntity.EntityBean item) {
        helper.setText(R.id.free_type_name, item.getTypeName());
        helper.setText(R.id.free_type_count, "共" + item.getQuestionCount() + "题");
    }

    /**
     * The types whose typed count is above 0, as {typeValue, number}, capped at what each type has.
     */
    public ArrayList<HashMap<String, String>> getTypeList() {
        ArrayList<HashMap<String, String>> typeList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Null when no view holder is bound at that position; such a type is skipped as if it
            // were left blank.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            String text = ((EditText) holder.itemView.findViewById(R.id.free_type_number)).getText().toString().trim();
            // Blank counts as 0, and a larger number is cut to the type's total: with 20
            // questions, "35" gives 20. parseInt throws NumberFormatException on text that is not
            // an integer.
            int number = TextUtils.isEmpty(text) ? 0 : Math.min(Integer.parseInt(text), mData.get(i).getQuestionCount());
            // Zero and negative counts are left out of the list.
            if (number > 0) {
                HashMap<String, String> type = new HashMap<>();
                type.put("typeValue", String.valueOf(mData.get(i).getTypeValue()));
                type.put("number", String.valueOf(number));
                typeList.add(type);
            }
        }
        return typeList;
    }
}
