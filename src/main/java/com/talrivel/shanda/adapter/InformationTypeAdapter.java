/*
 * Draws the strip of article types; the caller stores the chosen index with setPosition, and each
 * bind compares a row's position with it to pick the text colour and show or hide the underline.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.InformationTypeListEntity;

import java.util.List;

/**
 * 资讯类型标签: the chosen type is blue, the others grey.
 */
public class InformationTypeAdapter extends BaseQuickAdapter<InformationTypeListEntity.EntityBean, BaseViewHolder> {

    private final Context context;
    /**
     * Starts at 0, so the first type shows as chosen until setPosition is called.
     */
    private int position;

    public InformationTypeAdapter(int layoutResId, Context context, List<InformationTypeListEntity.EntityBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationTypeListEntity.EntityBean item) {
        // With position 2, only the row whose RecyclerView position is 2 turns col_3e83e5 and
        // shows information_type_line; every other row gets col_2f2f2f and a hidden line.
        boolean chosen = helper.getAdapterPosition() == position;
        helper.setText(R.id.information_type_name, item.getTypeName());
        helper.setTextColor(R.id.information_type_name, context.getResources().getColor(chosen ? R.color.col_3e83e5 : R.color.col_2f2f2f));
        helper.setVisible(R.id.information_type_line, chosen);
    }
}
