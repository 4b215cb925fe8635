/*
 * Binds one free live row: the time range from the open and end times, the course name, the cover
 * loaded with GlideUtil, and a button label picked from the play status. The button is registered
 * as a child view, so its taps reach the adapter's OnItemChildClickListener, where the screen acts
 * on the status.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

/**
 * One free live: time, name, cover and the action button, whose label follows the play status
 * (1 观看直播, 2 预约/已预约, 3 看回放/已结束, 4 即将开始). Taps on the button go to the
 * OnItemChildClickListener.
 */
public class FreeLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {

    private Context context;

    public FreeLiveAdapter(int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean.ListBean item) {
        helper.setText(R.id.free_live_title, item.getOpenTime() + " - " + item.getEndTime());
        helper.setText(R.id.content, item.getCourseName());
        // Any play status other than 1 to 4 leaves the button text empty.
        String action = "";
        if (item.getPlayStatus() == 1) {
            action = "观看直播";
        } else if (item.getPlayStatus() == 2) {
            action = item.isReservation() ? "已预约" : "预约";
        } else if (item.getPlayStatus() == 3) {
            // replay 1: the live ended without a replay (FreeLiveFragment: "直播已结束")
            action = item.getReplay() == 1 ? "已结束" : "看回放";
        } else if (item.getPlayStatus() == 4) {
            action = "即将开始";
        }
        helper.setText(R.id.history_reservation_tv, action);
        ImageView imageView = helper.getView(R.id.history_item_simg_live);
        // Without a mobile image map, no cover is loaded for the row.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        }
        // Only the button reports taps through this registration, not the whole row.
        helper.addOnClickListener(R.id.history_reservation_tv);
    }
}
