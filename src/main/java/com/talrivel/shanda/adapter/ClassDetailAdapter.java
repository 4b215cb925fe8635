/*
 * Binds each PublicEntity to the item_class_detail layout by setting its message text; the layout
 * is fixed here rather than passed in by the caller.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.PublicEntity;

import java.util.ArrayList;

/**
 * The rows of the class page: each shows its entry's message.
 */
public class ClassDetailAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    public ClassDetailAdapter(ArrayList<PublicEntity> data, Context context) {
        super(R.layout.item_class_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicEntity item) {
        helper.setText(R.id.class_detail_item_tv, item.getMessage());
    }
}
