/*
 * Binds each level of the knowledge-point tree from its own bean type: the loreset, a point, and a
 * child point. A row's count is its own question count, or for a loreset the sum over its points.
 * The practice button sends the id and a level flag to OnStudyListener. Tapping a row expands or
 * collapses it through the base adapter, which inserts or removes the child rows.
 */
package com.talrivel.shanda.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.ExamLoreEntity;

import java.util.List;

/**
 * The three-level knowledge-point tree of the exam home. A tap on a row opens or folds it; its
 * "练习" button starts a practice of the loreset (level 0) or of the point (levels 1 and 2).
 */
public class ExamMainLoreAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnStudyListener onStudyListener;

    public ExamMainLoreAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_exam_lore_one);
        addItemType(1, R.layout.item_exam_lore_two);
        addItemType(2, R.layout.item_exam_lore_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // id, name and count are each assigned once in every branch, which keeps them effectively
        // final so the click lambdas below can capture them.
        int id;
        String name;
        int count;
        if (item instanceof ExamLoreEntity.EntityBean) {
            ExamLoreEntity.EntityBean bean = (ExamLoreEntity.EntityBean) item;
            id = bean.getId();
            name = bean.getLoresetName();
            // A loreset's total is summed from its direct points only; child points are not added.
            // For example, points with 4 and 6 questions give 10题.
            count = 0;
            if (bean.getLoresetPointList() != null) {
                for (ExamLoreEntity.EntityBean.LoresetPointListBean point : bean.getLoresetPointList()) {
                    count += point.getQuestionCount();
                }
            }
        } else if (item instanceof ExamLoreEntity.EntityBean.LoresetPointListBean) {
            ExamLoreEntity.EntityBean.LoresetPointListBean bean = (ExamLoreEntity.EntityBean.LoresetPointListBean) item;
            id = bean.getId();
            name = bean.getPointName();
            count = bean.getQuestionCount();
        } else {
            ExamLoreEntity.EntityBean.LoresetPointListBean.ChildLoresetPointListBean bean = (ExamLoreEntity.EntityBean.LoresetPointListBean.ChildLoresetPointListBean) item;
            id = bean.getId();
            name = bean.getPointName();
            count = bean.getQuestionCount();
        }
        helper.setText(R.id.lore_name, name);
        helper.setText(R.id.lore_count, count + "题");
        // The flag comes from the item type, not the bean class: type 0 sends "0", and types 1 and
        // 2 send "1".
        String isPoint = item.getItemType() == 0 ? "0" : "1";
        helper.getView(R.id.lore_study).setOnClickListener(v -> {
            if (onStudyListener != null) {
                onStudyListener.onStudyListener(id, isPoint);
            }
        });
        helper.itemView.setOnClickListener(v -> {
            // Items that cannot expand ignore row taps.
            if (!(item instanceof IExpandable)) {
                return;
            }
            // The position is read at tap time, since rows move as others expand or collapse.
            int position = helper.getAdapterPosition();
            if (((IExpandable) item).isExpanded()) {
                // isExpanded is also read at tap time, so each tap toggles the row.
                collapse(position);
            } else {
                expand(position);
            }
        });
    }

    public void setOnStudyListener(OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }

    /**
     * id: the loreset or point; isPoint: "0" for a loreset, "1" for a point.
     */
    public interface OnStudyListener {
        void onStudyListener(int id, String isPoint);
    }
}
