/*
 * Binds each row of a course's feedback list with the user's avatar, nickname, comment time,
 * comment text and star rating.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean,BaseViewHolder>{

    /**
     * Stores the given context in the inherited mContext field when the adapter is built.
     */
    public CourseDetailFeedBackAdapter(@LayoutRes int layoutResId, @Nullable List<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        SimpleDraweeView userpic = helper.getView(R.id.feedback_userpic_simg);
        // A null or empty avatar clears the picture, so a recycled row shows no other user's.
        if (!TextUtils.isEmpty(item.getUser().getAvatar())) {
            // The empty-string concatenation turns the avatar into a string. It is passed with
            // Constant.ONLINEPIC to UriUtils.getUri, and the resulting URI is loaded into the
            // drawee view.
            userpic.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, "" + item.getUser().getAvatar()));
        } else {
            userpic.setImageURI((String) null);
        }
        // Nickname, create time and comment are shown as returned, with no formatting. getUser
        // must not be null, since the avatar check above already dereferences it.
        helper.setText(R.id.feedback_userName_tv,item.getUser().getNickname())
        .setText(R.id.feedback_comment_date,item.getCreateTime())
                .setText(R.id.feedback_content_tv,item.getComment());
        MaterialRatingBar ratingBar = helper.getView(R.id.feedback_rating_bar);
        // The value from getMultiple goes straight to the rating bar, so the stars follow it with
        // no scaling.
        ratingBar.setRating(item.getMultiple());
    }
}
