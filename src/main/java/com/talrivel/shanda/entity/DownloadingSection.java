package com.talrivel.shanda.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the downloading list: a course title (header) or a download (t).
 */
public class DownloadingSection extends SectionEntity<DownloadingNewEntity> {

    public DownloadingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DownloadingSection(DownloadingNewEntity entity) {
        super(entity);
    }
}
