/*
 * Describes one downloaded lesson as a row of type 1 in a BRVAH multi-type list, holding its
 * title, its place in the play order, its address, its media kind, its download id and its
 * picture. Every field except the click state is fixed at construction, and DownloadedParentEntity
 * reuses them for rows of type 0.
 */
package com.talrivel.shanda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A downloaded lesson inside a chapter (item type 1). parentIndex is its place in the course's
 * play order.
 */
public class DownloadedChildEntity implements MultiItemEntity {

    private final String catalogName;
    private final int parentIndex;
    private final String url;
    private final boolean video;
    private final String downloadId;
    private final String imageUrl;
    /**
     * The only mutable field, toggled with setClick to mark the row the user picked; it starts
     * false.
     */
    private boolean isClick;

    public DownloadedChildEntity(String catalogName, int parentIndex, String url, boolean video, String downloadId, String imageUrl) {
        this.catalogName = catalogName;
        this.parentIndex = parentIndex;
        this.url = url;
        this.video = video;
        this.downloadId = downloadId;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return video;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
