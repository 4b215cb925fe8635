/*
 * Binds one detail line of an order: its price, a type label chosen from its shop type, its name
 * and, for courses only, a cover image. MyOrderAdapter creates one of these for each order row's
 * inner list.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MyOrderEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.util.List;

public class MyOrderChildAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {

    public MyOrderChildAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        /* 0. 订单价格 */
        helper.setText(R.id.order_price, String.valueOf(item.getPrice()));
        // Each of the six known types sets the label, the name and the image visibility. An
        // unknown type leaves all three as the reused row had them, and a null type throws
        // NullPointerException.
        String shopType = item.getShopType();

        /* 1. 订单类型 */
        if (shopType.equals("QA")) {
            // Prefixing an empty string turns a null name into the text null. The COURSE branch
            // passes the name directly.
            helper.setText(R.id.order_type, "问答").setText(R.id.order_name, "" + item.getShopName()).setGone(R.id.order_simg, false) ;
        } else if (shopType.equals("COURSE")) {
            helper.setText(R.id.order_type, "课程").setText(R.id.order_name, item.getShopName()).setGone(R.id.order_simg, true);
            SimpleDraweeView order_simg =helper.getView(R.id.order_simg);
            // The cover comes from the nested course's large mobile image URL, which
            // UriUtils.getUri combines with Constant.ONLINEPIC.
            order_simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getShop().getCourse().getImageMap().getMobileUrlMap().getLarge()));
        } else if (shopType.equals("EXAM")) {
            helper.setText(R.id.order_type, "考试").setText(R.id.order_name, ""+item.getShopName()).setGone(R.id.order_simg, false);
        } else if (shopType.equals("ATTEND")) {
            helper.setText(R.id.order_type, "围观").setText(R.id.order_name, ""+item.getShopName()).setGone(R.id.order_simg, false);
        } else if (shopType.equals("MEMBER")) {
            helper.setText(R.id.order_type, "会员").setText(R.id.order_name, ""+item.getShopName()).setGone(R.id.order_simg, false);
        } else if (shopType.equals("ACCOUNT")) {
            helper.setText(R.id.order_type, "充值").setText(R.id.order_name, ""+item.getShopName()).setGone(R.id.order_simg, false);
        }
    }


}
