/*
 * Binds one course in a list of courses to promote: cover, name, first teacher, buy count and real
 * price. The course_popularize_btn view is registered as a child click target, so the host gets
 * taps on it through the adapter's child click listener.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.ExtensionEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

public class PropeCenterAdapter extends BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder> {

    public PropeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<ExtensionEntity.Entity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionEntity.Entity.EntityBean item) {

        /* 1. 课程封面 */
        SimpleDraweeView mC_simg = helper.getView(R.id.course_popularize_item_simg);
        // The cover URL is the course's large mobile image, combined with Constant.ONLINEPIC by
        // UriUtils.getUri. The teacher text falls back to an empty string only for an empty list,
        // because isEmpty is called on the list directly.
        mC_simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));

        /* 2. 包括标题(课程名) */
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
              //老师名字
              .setText(R.id.course_recommend_item_author_tv, item.getTeacherList().isEmpty() ? "" : item.getTeacherList().get(0).getTeacherName())
              //购买人数
              .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getBuyCount()))
              //当前价格
              .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()))
              .addOnClickListener(R.id.course_popularize_btn)  ;

    }

}
