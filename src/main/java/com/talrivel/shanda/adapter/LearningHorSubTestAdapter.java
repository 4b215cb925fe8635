/*
 * Shows a two-level subject list in one RecyclerView, with subject rows and their child-subject
 * rows in the same adapter. The base class picks a layout for each item from its MultiItemEntity
 * type. convert then casts the item by that view type, so each item's type must match its bean
 * class. A subject row's add control reports the subject id to the listener registered through
 * setOnStudyListener.
 */
package com.talrivel.shanda.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.LearningEntity;

import java.util.List;

public class LearningHorSubTestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_SUBJECTONE = 0;
    public static final int TYPE_SUBJECTWO = 1;
    private OnStudyListener onStudyListener;

    public LearningHorSubTestAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 maps to the subject layout and type 1 to the child layout, and the view type
        // handed to convert comes from these registrations.
        addItemType(TYPE_SUBJECTONE, R.layout.item_learning_layout);
        addItemType(TYPE_SUBJECTWO, R.layout.item_learning_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_SUBJECTONE:
                final LearningEntity.EntityBean.SubjectListBean oneItem = (LearningEntity.EntityBean.SubjectListBean) item;
                holder.setText(R.id.sub_name, oneItem.getSubjectName());

                LinearLayout addSubject = holder.getView(R.id.add_child_subject);

                addSubject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, this call throws NullPointerException and the
                        // empty catch drops it, so the click does nothing.
                        try {
                            onStudyListener.onStudyListener(oneItem.getId());
                        } catch (Exception ne) {

                        }
                    }
                });
                break;
            case TYPE_SUBJECTWO:
                LearningEntity.EntityBean.SubjectListBean.ChildSubjectListBean twoItem = (LearningEntity.EntityBean.SubjectListBean.ChildSubjectListBean) item;
                // A semicolon follows each child name, so a name "Math" shows as "Math;".
                holder.setText(R.id.sub_child_name, twoItem.getSubjectName() + ";");
                break;

        }
    }

    public void setOnStudyListener(
            OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }

    public interface OnStudyListener {
        void onStudyListener(int subjectId);
    }


}
