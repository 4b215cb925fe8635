/*
 * Binds free-live beans to rows showing a date-and-time title, the course name, a status button
 * label and a cover image. makeTime cuts the title's times from the open and end time strings. The
 * status label follows the play status together with the reservation or replay flag. Clicks on
 * three child views are registered for the base class's child-click listener rather than handled
 * here.
 */
package com.talrivel.shanda.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.StudyNewFreeLiveEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

public class MainNewFreeLiveAdapter extends BaseQuickAdapter<StudyNewFreeLiveEntity.EntityBean, BaseViewHolder> {

    public MainNewFreeLiveAdapter(int layoutResId, @Nullable List<StudyNewFreeLiveEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewFreeLiveEntity.EntityBean item) {
        String openTime = item.getOpenTime();
        // The title is built only when openTime is present, else cleared. "yyyy-MM-dd HH:mm:ss"
        // becomes "MM-dd HH:mm-HH:mm".
        if (!TextUtils.isEmpty(openTime)) {
            String[] split = openTime.split("\\s");
            String openDate = split[0];
            // makeTime needs both strings to hold a space-separated time part, so the end time
            // must have the same form as the open time.
            String startTime = makeTime(item.getOpenTime());
            String endTime = makeTime(item.getEndTime());
            // Keeps the last five characters of the date part, which is the MM-dd month and day.
            openDate = openDate.substring(openDate.length() - 5, openDate.length());
            helper.setText(R.id.free_live_title, openDate + " " + startTime + "-" + endTime);
        } else {
            helper.setText(R.id.free_live_title, "");
        }

        helper.setText(R.id.content, item.getCourseName());
        Log.i("ceshi",item.getCourseName() + "---nameLive");
        TextView reTv = helper.getView(R.id.history_reservation_tv);
        // Status 1 is live, 2 is not started with a reservation flag, 3 is ended with a replay
        // flag and 4 is about to start. Any other value leaves the label as it was.
        if (item.getPlayStatus() == 1) {
            reTv.setText("观看直播");
        } else if (item.getPlayStatus() == 2) {
            if (item.isReservation()) {
                reTv.setText("已预约");
            } else {
                reTv.setText("预约");
            }
        } else if (item.getPlayStatus() == 3) {
            if (item.getReplay() == 1) {
                reTv.setText("已结束");
            } else {
                reTv.setText("看回放");
            }
        } else if (item.getPlayStatus() == 4) {
            reTv.setText("即将开始");
        }

        ImageView imageView = helper.getView(R.id.history_item_simg_live);
        // The image is loaded only when both maps are present; otherwise the view is left
        // untouched.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(item.getImageMap().getMobileUrlMap().getLarge(), imageView);
        }

        // Registers these ids so that taps reach the adapter's item-child click listener, where
        // the caller handles them.
        helper.addOnClickListener(R.id.history_isReplay_tv);
        helper.addOnClickListener(R.id.history_isLive_tv);
        helper.addOnClickListener(R.id.history_reservation_tv);
    }

    // "date hh:mm:ss" -> "hh:mm"
    private String makeTime(String dateTime) {
        String[] split = dateTime.split("\\s+");
        String time = split[1];
        // Finds the colon after the first one. In "08:30:00" the colons sit at 2 and 5, so
        // substring(0, 5) gives "08:30".
        int secondColon = time.indexOf(":", time.indexOf(":") + 1);
        return time.substring(0, secondColon);
    }
}
