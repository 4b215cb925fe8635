/*
 * Binds each membership option: its name, its price as String.valueOf text, and a background that
 * shows whether the item's check flag is set. Changing isCheck on an item changes the background
 * the next time that row is bound.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.UserMemberListEntity;

import java.util.List;

//会员中心选择类型
public class MemberListAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean, BaseViewHolder> {
    public MemberListAdapter(@LayoutRes int layoutResId, @Nullable List<UserMemberListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {
        helper.setText(R.id.member_title, item.getMemberName()).setText(R.id.member_price, String.valueOf(item.getPrice()));
        // Both branches set a background, so a reused row never keeps the other state's
        // background.
        if(item.isCheck()){
            helper.setBackgroundRes(R.id.member_layout,R.drawable.btn_shape_orange_null);
        }else{
            helper.setBackgroundRes(R.id.member_layout,R.drawable.btn_shape_gray_small);
        }
    }
}
