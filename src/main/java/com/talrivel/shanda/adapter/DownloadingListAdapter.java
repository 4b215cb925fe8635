/*
 * Binds a sectioned download list: header sections show their title, and each entry shows the
 * lesson name, a status label from statusText, and the bytes done over the total. The check box
 * shows only while the entity's showCheck flag is set. Each tap reports the new checked state and
 * the download id to the listener; the adapter does not change the entity's checked flag itself.
 */
package com.talrivel.shanda.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.DownloadingNewEntity;
import com.talrivel.shanda.entity.DownloadingSection;
import com.talrivel.shanda.util.StorageUtils;

import java.util.List;

/**
 * The downloading list: course titles and downloads with their status and size; in edit mode a
 * check box whose taps go to OnDownloadingClickListener.
 */
public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {

    private OnDownloadingClickListener onDownloadingClickListener;

    public interface OnDownloadingClickListener {
        void checkEvent(boolean enable, String msgId);
    }

    public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setOnDownloadingClickListener(OnDownloadingClickListener onDownloadingClickListener) {
        this.onDownloadingClickListener = onDownloadingClickListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        helper.setText(R.id.downloading_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingSection item) {
        // item.t is the entry wrapped by the section; header sections are bound by convertHead
        // instead.
        final DownloadingNewEntity entity = item.t;
        helper.setText(R.id.downloading_name, entity.getCatalogName());
        helper.setText(R.id.downloading_status, statusText(entity.getStatus()));
        // Math.max turns a negative total into 0 before formatting; the progress is formatted as
        // it is.
        helper.setText(R.id.downloading_size, StorageUtils.convertFileSize(entity.getProgress()) + "/" + StorageUtils.convertFileSize(Math.max(entity.getTotal(), 0)));
        final CheckBox checkBox = helper.getView(R.id.downloading_ckb);
        checkBox.setVisibility(entity.isShowCheck() ? View.VISIBLE : View.GONE);
        // The checked state is set on every bind, since rows are recycled and another entry's
        // state could remain.
        checkBox.setChecked(entity.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadingClickListener != null) {
                    // When onClick runs, isChecked already holds the state after the tap.
                    onDownloadingClickListener.checkEvent(checkBox.isChecked(), entity.getDownloadId());
                }
            }
        });
    }

    private static String statusText(int status) {
        switch (status) {
            case 3:
                return "下载中";
            case 5:
                return "下载失败";
            case 6:
                return "等待中";
            // Every status other than 3, 5 and 6 shows 已暂停.
            default:
                return "已暂停";
        }
    }
}
