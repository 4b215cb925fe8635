/*
 * Fills the platform's two-line list item from each commission bean whenever the list binds a row,
 * so callers supply only the data and never a layout.
 */
package com.talrivel.shanda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.entity.InComeListEntity;

import java.util.List;

/**
 * Binds one commission record (收益明细): course and amount, then cycle, order number and time.
 */
public class InComeListAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public InComeListAdapter(List<InComeListEntity.EntityBean> data) {
        // simple_list_item_2 already holds the text1 and text2 views that convert writes to.
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // For a record with course C, amount 12.5 and cycle 3, the rows read "C  +12.5元" and "第3期
        // " followed by the order number and time; a null field prints as "null" through string
        // concatenation.
        helper.setText(android.R.id.text1, item.getCourseName() + "  +" + item.getAmount() + "元")
              .setText(android.R.id.text2, "第" + item.getCycleNum() + "期  " + item.getOrderNo() + "  " + item.getCreateTime());
    }
}
