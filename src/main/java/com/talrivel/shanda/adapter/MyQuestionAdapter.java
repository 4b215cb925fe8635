/*
 * Binds one question row with the asker's avatar and display name, the creation time, the question
 * text and either a reward block or none. The free flag decides whether the reward price is shown
 * and which counter fills the like-count view.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MyQuestionEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> {


    public MyQuestionAdapter(@LayoutRes int layoutResId, @Nullable List<MyQuestionEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {

        /* 0. 头像 */
        SimpleDraweeView simg = helper.getView(R.id.question_user_avatar);
        // Appending an empty string turns a null avatar into the text null before UriUtils.getUri
        // builds the URI.
        simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar() + ""));
        /* 1. 用户名 */
        String userName = "";
        // The displayed name falls back from nickname to mobile number. If both are empty it stays
        // empty, which clears a reused row.
        if (!TextUtils.isEmpty(item.getUser().getNickname())) {
            userName = item.getUser().getNickname();
        } else if (TextUtils.isEmpty(item.getUser().getNickname()) && !TextUtils.isEmpty(item.getUser().getMobile())) {
            userName = item.getUser().getMobile();
        }
        helper.setText(R.id.question_userName, userName)
              /* 2. 问答日期 */
              .setText(R.id.question_date, item.getCreateTime())
              /* 3. 问答内容 */
              .setText(R.id.question_content, item.getContext());

        // Any isFree value other than 1 counts as a reward question: the reward block and price
        // appear, and the counter shows thumbNum. With 1 the block is removed with GONE and the
        // counter shows attendNum instead.
        if (item.getIsFree() != 1) {
            //设置了悬赏
            helper.setGone(R.id.question_value_ll, true).setText(R.id.question_price, String.valueOf(item.getPrice()));
            helper.setText(R.id.question_like_num,String.valueOf(item.getThumbNum()));
        } else {
            //未设置悬赏
            helper.setGone(R.id.question_value_ll, false);
            helper.setText(R.id.question_like_num,String.valueOf(item.getAttendNum()));
        }

    }

}
