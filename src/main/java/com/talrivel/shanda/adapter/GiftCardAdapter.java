/*
 * Binds one gift card row from its bean; the price is shown through String.valueOf, and status 1
 * drives both the status label and the activate button.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.GiftCardEntity;

import java.util.List;

/**
 * Binds one gift card: name, value, number and end date; the activate button shows until the
 * card is activated.
 */
public class GiftCardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {

    public GiftCardAdapter(@LayoutRes int layoutResId, @Nullable List<GiftCardEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardEntity.EntityBean.ListBean item) {
        // Status 1 reads 未激活 and shows the activate button; every other status reads 已激活 and hides
        // it. Taps on the button reach the OnItemChildClickListener.
        helper.setText(R.id.gift_card_name, item.getCardName())
                .setText(R.id.gift_card_price, String.valueOf(item.getPrice()))
                .setText(R.id.gift_card_code, item.getCode())
                .setText(R.id.gift_card_end_time, item.getEndTime())
                .setText(R.id.gift_card_status, item.getStatus() == 1 ? "未激活" : "已激活")
                .setGone(R.id.gift_card_activation, item.getStatus() == 1)
                .addOnClickListener(R.id.gift_card_activation);
    }
}
