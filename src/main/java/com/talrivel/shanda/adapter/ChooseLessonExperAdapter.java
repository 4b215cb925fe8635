/*
 * Binds one teacher row: the photo comes from the online picture base plus the large mobile image
 * path, and the text fields are copied as they are. The ask button's label depends on
 * getIsQuestion, and its taps go to the adapter's child click listener, where the screen decides
 * what to do.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.ExperListEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

/**
 * 名师列表: photo, name, background, and "提问" (or "详情" for a teacher who does not answer).
 */
public class ChooseLessonExperAdapter extends BaseQuickAdapter<ExperListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ChooseLessonExperAdapter(@LayoutRes int layoutResId, @Nullable List<ExperListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        // mContext is the base adapter's context field, set here from the argument.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperListEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.exper_avatar);
        // Without an image map, no image is set for this row.
        if (item.getImageMap() != null) {
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        }
        // Only an isQuestion of 0 reads 详情; any other value reads 提问.
        helper.setText(R.id.exper_name, item.getTeacherName())
                .setText(R.id.exper_education, item.getEducation())
                .setText(R.id.exper_career, item.getCareer())
                .setText(R.id.exper_ask, item.getIsQuestion() == 0 ? "详情" : "提问")
                .addOnClickListener(R.id.exper_ask);
    }
}
