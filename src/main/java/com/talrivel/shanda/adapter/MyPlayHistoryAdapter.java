/*
 * Binds one play-history row with an optional time-axis header, the course name, the chapter name,
 * the last play time and a cover image. The toStudy view is registered as a child click target, so
 * the host gets taps on it through the adapter's child click listener.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MyPlayHistoryEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

public class MyPlayHistoryAdapter extends BaseQuickAdapter<MyPlayHistoryEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyPlayHistoryAdapter(int layoutResId, @Nullable List<MyPlayHistoryEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPlayHistoryEntity.EntityBean.ListBean item) {
        TextView year_tv = helper.getView(R.id.year_tv);
        // A null time axis hides the header with GONE. Only rows that carry a time axis show it,
        // and reused rows lose any stale header.
        if (item.getTimeAxis() != null) {
            year_tv.setVisibility(View.VISIBLE);
            year_tv.setText(item.getTimeAxis());
        } else {
            year_tv.setVisibility(View.GONE);
        }
        /* 0. 课程题目 */
        helper.setText(R.id.course_title, item.getBuyCourse().getCourseName());
        /* 1. 章节名称 */
        helper.setText(R.id.price, item.getCourseCatalog().getCatalogName());
        /* 2. 最新点播时间 */
        helper.setText(R.id.updateTime, item.getUpdateTime());
        /* 3. 继续学习 */
        helper.addOnClickListener(R.id.toStudy);
        /* 4. 课程图片 */
        SimpleDraweeView course_img = helper.getView(R.id.course_img);
        // The cover URL is the bought course's large mobile image, combined with
        // Constant.ONLINEPIC by UriUtils.getUri.
        course_img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getBuyCourse().getImageMap().getMobileUrlMap().getLarge()));


    }


}
