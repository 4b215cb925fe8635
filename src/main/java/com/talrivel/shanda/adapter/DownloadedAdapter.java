/*
 * Binds one downloaded course per row: its name and a count label, so a num of 3 reads 已下载3节.
 */
package com.talrivel.shanda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.DownloadedEntity;

import java.util.List;

/**
 * The courses with downloaded lessons.
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        helper.setText(R.id.downloaded_course_name, item.getCourseName());
        helper.setText(R.id.downloaded_course_num, "已下载" + item.getNum() + "节");
    }
}
