/*
 * Binds subject entries to cells that show the subject name and an icon. The cell whose adapter
 * position is the last index of the list gets a fixed "more" drawable instead of the subject's
 * image. The adapter keeps its own reference to the list so it can find that last index.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.StudyNewMajorEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

public class MainNewProjectAdapter extends BaseQuickAdapter<StudyNewMajorEntity.EntityBean.SubjectListBean, BaseViewHolder> {
    private Context context;
    /**
     * The same list object given to super; only its size is read here.
     */
    private List<StudyNewMajorEntity.EntityBean.SubjectListBean> data;

    public MainNewProjectAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<StudyNewMajorEntity.EntityBean.SubjectListBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewMajorEntity.EntityBean.SubjectListBean item) {
        helper.setText(R.id.course_title, item.getSubjectName());
        ImageView icon = helper.getView(R.id.icon);
        // With 8 subjects, the cell at adapter position 7 gets main_new_type_more_icon and does
        // not load the subject's image.
        if (helper.getAdapterPosition() + 1 == data.size()) {
            icon.setImageResource(R.drawable.main_new_type_more_icon);
        } else {
            // When the image map is null, nothing is set, so a reused cell keeps its previous
            // icon.
            if (item.getImageMap() != null) {
                GlideUtil.loadMainTypeBg(item.getImageMap().getUrl(), icon);
            }
        }
    }
}
