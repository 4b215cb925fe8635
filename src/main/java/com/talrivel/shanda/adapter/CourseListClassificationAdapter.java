/*
 * Builds the classification list: each row shows a top-level subject and, under it, one inflated
 * chip for each child the map holds under that subject's id as a string. Taps on the parent or on
 * a child go through click to the single listener, which receives the id and the name. The map is
 * kept by reference, so changes the caller makes to it show on the next bind.
 */
package com.talrivel.shanda.adapter;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 分类弹框的列表: one row per top-level subject with its sub-subjects (the map's list under the
 * parent's id) below it. A tap on either reports that subject's id and name.
 */
public class CourseListClassificationAdapter extends BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> {

    private final HashMap<String, List<VocationNewEntity.chilllBean>> map;
    /**
     * The listener is optional; taps are ignored until one is set.
     */
    private OnClassificationClickListener listener;

    public CourseListClassificationAdapter(int layoutResId, HashMap<String, List<VocationNewEntity.chilllBean>> map, List<VocationNewEntity.chilllBean> data) {
        super(layoutResId, data);
        this.map = map;
    }

    public void setOnClassificationClickListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VocationNewEntity.chilllBean item) {
        helper.setText(R.id.classification_vocational_name, item.getSubjectName());
        helper.getView(R.id.classification_vocational_name).setOnClickListener(v -> click(item));
        FlowLayout children = helper.getView(R.id.classification_vocational_children);
        // Rows are recycled, so the chips of the subject bound before must be cleared first, or
        // they would pile up.
        children.removeAllViews();
        // Keys are the parent id as text; for example, id 12 looks up "12".
        List<VocationNewEntity.chilllBean> childList = map.get(String.valueOf(item.getId()));
        // A subject with no entry in the map shows no chips.
        if (childList == null) {
            return;
        }
        for (VocationNewEntity.chilllBean child : childList) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_classification_child, children, false);
            tv.setText(child.getSubjectName());
            tv.setOnClickListener(v -> click(child));
            children.addView(tv);
        }
    }

    private void click(VocationNewEntity.chilllBean subject) {
        if (listener != null) {
            listener.onClassificationClick(subject.getId(), subject.getSubjectName());
        }
    }

    public interface OnClassificationClickListener {
        void onClassificationClick(int subjectId, String name);
    }
}
