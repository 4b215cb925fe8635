/*
 * Flattens a course's download tree into rows: rows copies each top-level item and, after a
 * DownloadedParentEntity, its sub-items, for both the constructor and setDirData. Both item types
 * use the same layout, and type 1 rows are indented with four spaces. The isClick flag picks the
 * blue colour; otherwise the text is dark grey.
 */
package com.talrivel.shanda.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.DownloadedChildEntity;
import com.talrivel.shanda.entity.DownloadedParentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's downloaded lessons: chapters and top-level lessons, each chapter followed by its
 * lessons; the playing lesson is marked.
 */
public class DownloadedDirAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DownloadedDirAdapter(List<MultiItemEntity> dirData) {
        // The flattened list, not dirData itself, is handed to the base adapter.
        super(rows(dirData));
        addItemType(0, R.layout.item_downloaded_dir);
        addItemType(1, R.layout.item_downloaded_dir);
    }

    public void setDirData(List<MultiItemEntity> dirData) {
        setNewData(rows(dirData));
    }

    /** The rows shown: a copy, so the caller's list is never changed. */
    private static List<MultiItemEntity> rows(List<MultiItemEntity> dirData) {
        List<MultiItemEntity> rows = new ArrayList<>();
        // dirData must not be null. For example, chapter A with lessons a1 and a2, followed by
        // lesson b, gives the rows A, a1, a2, b.
        for (MultiItemEntity item : dirData) {
            rows.add(item);
            if (item instanceof DownloadedParentEntity) {
                // Only one level is expanded; the sub-items are added as they are, without looking
                // for deeper ones.
                rows.addAll(((DownloadedParentEntity) item).getSubItems());
            }
        }
        return rows;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        DownloadedChildEntity lesson = (DownloadedChildEntity) item;
        String prefix = item.getItemType() == 1 ? "    " : "";
        helper.setText(R.id.downloaded_dir_name, prefix + lesson.getCatalogName() + (lesson.isVideo() ? "（视频）" : ""));
        helper.setTextColor(R.id.downloaded_dir_name, lesson.isClick() ? Color.parseColor("#3e83e5") : Color.parseColor("#333333"));
    }
}
