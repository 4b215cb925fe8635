/*
 * Shows each membership record in a BaseQuickAdapter list as a single line that joins its begin
 * time and end time with 至.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.UserMemberEntity;

import java.util.List;

/**
 * Binds one opening record: its begin and end time.
 */
public class MyMemberAdapter extends BaseQuickAdapter<UserMemberEntity.EntityBean, BaseViewHolder> {


    public MyMemberAdapter(@LayoutRes int layoutResId, @Nullable List<UserMemberEntity.EntityBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberEntity.EntityBean item) {
        // Both times are concatenated as they are, so a null time appears as the text null.
        helper.setText(R.id.member_record_time, item.getBeginTime() + " 至 " + item.getEndTime());
    }


}
