/*
 * Binds one live of a day list: the time range, the course name, the cover through GlideUtil, and
 * a state label from the play status. For statuses 2 and 3 the label also depends on the
 * reservation and replay flags. Unlike FreeLiveAdapter, it registers no child click listener.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

/**
 * One live of the calendar day: time, name, cover and its state (直播中, 预约/已预约, 已结束/回放,
 * 即将开始). The whole row is tapped.
 */
public class HistoryLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {

    public HistoryLiveAdapter(int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean.ListBean item) {
        helper.setText(R.id.history_live_time, item.getOpenTime() + " - " + item.getEndTime());
        helper.setText(R.id.history_live_name, item.getCourseName());
        // A play status outside 1 to 4 leaves the label empty.
        String state = "";
        if (item.getPlayStatus() == 1) {
            state = "直播中";
        } else if (item.getPlayStatus() == 2) {
            state = item.isReservation() ? "已预约" : "预约";
        } else if (item.getPlayStatus() == 3) {
            // A replay value of 1 reads 已结束; any other value reads 回放.
            state = item.getReplay() == 1 ? "已结束" : "回放";
        } else if (item.getPlayStatus() == 4) {
            state = "即将开始";
        }
        helper.setText(R.id.history_live_state, state);
        ImageView imageView = helper.getView(R.id.history_live_img);
        // Without a mobile image map, no cover is loaded for the row.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        }
    }
}
