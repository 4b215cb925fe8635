/*
 * Binds a live course's teacher beans to rows showing the teacher's name, student count, question
 * count and a round head image. All binding sits in one try block, so any exception is logged and
 * the row keeps only what was set before the failure.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.LiveCourseDetailEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

/***
 * 直播课程详情 老师列表
 */
public class LiveCourseDetailTeacherAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public LiveCourseDetailTeacherAdapter(int layoutResId, @Nullable List<LiveCourseDetailEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        try {
            helper.setText(R.id.tv_teacher_name,item.getTeacherName());
            TextView userNumTv = helper.getView(R.id.tv_answer);
            // A zero count hides the view; any other count shows it with a suffix, so 35 becomes
            // "35学员". Setting VISIBLE again matters because a recycled row may have been hidden.
            if(item.getUserNum() == 0){
                userNumTv.setVisibility(View.GONE);
            }else{
                userNumTv.setVisibility(View.VISIBLE);
                userNumTv.setText(item.getUserNum()+"学员");
            }
            TextView questionNumTv = helper.getView(R.id.tv_question);
            if(item.getQuestionNum()==0){
                questionNumTv.setVisibility(View.GONE);
            }else{
                questionNumTv.setVisibility(View.VISIBLE);
                questionNumTv.setText(item.getQuestionNum()+"个问题");
            }
            ImageView headSimg = helper.getView(R.id.iv_head);
            // The URL is read through a chain of nested maps. A null link anywhere in it throws,
            // the catch below logs it, and no image is loaded.
            GlideUtil.loadCircleHeadImage(item.getImageMap().getMobileUrlMap().getLarge(),headSimg);
        } catch (Exception e) {
            Log.i(TAG, "convert: 直播详情讲师列表"+e);
        }
    }
}
