/*
 * Binds attached-subject beans to rows of a caller-chosen layout. For each row, convert puts the
 * subject name in sub_name, removes the add_child_subject view and gives the icon view a fixed
 * add_major_icon background.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.LearningEntity;

import java.util.List;

public class LearningHorSubChildAdapter extends BaseQuickAdapter<LearningEntity.EntityBean.AttachSubjectListBean, BaseViewHolder> {

    public LearningHorSubChildAdapter(@LayoutRes int layoutResId, @Nullable List<LearningEntity.EntityBean.AttachSubjectListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LearningEntity.EntityBean.AttachSubjectListBean item) {
        helper.setText(R.id.sub_name, item.getSubjectName());
        // GONE rather than INVISIBLE, so the add control takes no space in the row.
        helper.getView(R.id.add_child_subject).setVisibility(View.GONE);
        ImageView imageView = helper.getView(R.id.icon);
        imageView.setBackgroundResource(R.drawable.add_major_icon);
    }
}
