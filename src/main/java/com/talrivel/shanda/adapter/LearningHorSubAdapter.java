/*
 * Binds a list of subject beans to rows of a caller-chosen layout through the quick-adapter base
 * class, which inflates the layout and calls convert for each position. Each row shows only the
 * subject name in sub_name.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.LearningEntity;

import java.util.List;

public class LearningHorSubAdapter extends BaseQuickAdapter<LearningEntity.EntityBean.SubjectListBean, BaseViewHolder> {

    public LearningHorSubAdapter(@LayoutRes int layoutResId, @Nullable List<LearningEntity.EntityBean.SubjectListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LearningEntity.EntityBean.SubjectListBean item) {
        helper.setText(R.id.sub_name, item.getSubjectName());
    }
}
