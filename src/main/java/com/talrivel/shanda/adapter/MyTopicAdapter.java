/*
 * Binds each of the user's topic beans into the row layout passed in, writing title, content, date
 * and reply count in one chained call; how much of the content shows is left to the layout.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MyTopicEntity;

import java.util.List;

/**
 * 我的话题 rows: title, a line of the content, date and reply count.
 */
public class MyTopicAdapter extends BaseQuickAdapter<MyTopicEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * BaseQuickAdapter uses an empty list when data is null, so the list can start empty and
     * receive data later.
     */
    public MyTopicAdapter(@LayoutRes int layoutResId, @Nullable List<MyTopicEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTopicEntity.EntityBean.ListBean item) {
        // The reply count gets a label, so 5 replies read "回复 5".
        helper.setText(R.id.topic_title, item.getTitle())
              .setText(R.id.topic_content, item.getContent())
              .setText(R.id.topic_date, item.getCreateTime())
              .setText(R.id.topic_reply_num, "回复 " + item.getReplyNum());
    }
}
