/*
 * Wraps one OwnDownloadInfo for a row of the downloading list and passes each read straight
 * through to it, so values such as status, progress and the checked state are read at call time,
 * not copied at construction.
 */
package com.talrivel.shanda.entity;

import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;

/**
 * A row of the downloading list: one unfinished download, with the edit mode's check box state.
 */
public class DownloadingNewEntity {

    private final OwnDownloadInfo info;
    /**
     * Fixed for each row, so leaving edit mode means building new rows; the checked state, by
     * contrast, lives in info.
     */
    private final boolean showCheck;

    public DownloadingNewEntity(OwnDownloadInfo info, boolean showCheck) {
        this.info = info;
        this.showCheck = showCheck;
    }

    public int getStatus() {
        return info.getStatus();
    }

    public String getDownloadId() {
        return info.getDownloadId();
    }

    public String getUrl() {
        return info.getUrl();
    }

    public boolean isVideo() {
        return info.isVideo();
    }

    public String getCatalogName() {
        return info.getCatalogName();
    }

    public long getProgress() {
        return info.getProgress();
    }

    public long getTotal() {
        return info.getTotal();
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public boolean isChecked() {
        return info.getChecked();
    }
}
