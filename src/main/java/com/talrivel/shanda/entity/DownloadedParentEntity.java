package com.talrivel.shanda.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level row of a course's downloads (item type 0): a downloaded lesson, or a chapter (no
 * url, parentIndex -1) whose downloaded lessons are its sub-items.
 */
public class DownloadedParentEntity extends DownloadedChildEntity {

    private final List<DownloadedChildEntity> subItems = new ArrayList<>();

    public DownloadedParentEntity(String catalogName, int parentIndex, String url, boolean video, String downloadId, String imageUrl) {
        super(catalogName, parentIndex, url, video, downloadId, imageUrl);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public List<DownloadedChildEntity> getSubItems() {
        return subItems;
    }
}
