/*
 * Shows the given downloaded rows in a RecyclerView inside a popup. A row tap is turned into plain
 * values for the listener and then closes the popup; the close button only closes it. setDirData
 * swaps the rows of the same adapter after construction.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.DownloadedDirAdapter;
import com.talrivel.shanda.entity.DownloadedChildEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 离线音频目录: the downloaded lessons of the course; a tap reports the row and closes the popup.
 */
public class AudioLocalPlayDirPop extends BasePopupWindow {

    private View groupView;
    private DownloadedDirAdapter adapter;
    private OnDirItemClickLister onDirItemClickLister;

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isParent, boolean isEmpty, int index, String courseName, String audioPlayUrl, String courseImg,
                            String mediaType, boolean isCommit);
    }

    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> dirData) {
        super(context);
        // groupView is set by onCreatePopupView during super(context), which this lookup depends
        // on.
        RecyclerView recyclerView = groupView.findViewById(R.id.local_dir_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DownloadedDirAdapter(dirData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Every row, parent rows included, is cast to DownloadedChildEntity, so the
                // adapter data must hold only that type.
                DownloadedChildEntity lesson = (DownloadedChildEntity) quickAdapter.getItem(position);
                // A row without a url counts as empty, and only a row with a url is passed as
                // committed.
                boolean isEmpty = lesson.getUrl() == null;
                if (onDirItemClickLister != null) {
                    // Item type 0 marks a parent row; isVideo picks the media type string, so any
                    // lesson that is not video is reported as AUDIO.
                    onDirItemClickLister.onDirItemClick(lesson.getItemType() == 0, isEmpty, lesson.getParentIndex(), lesson.getCatalogName(),
                            lesson.getUrl(), lesson.getImageUrl(), lesson.isVideo() ? "VIDEO" : "AUDIO", !isEmpty);
                }
                // Closing follows the callback and happens even without a listener.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        groupView.findViewById(R.id.local_dir_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnDirItemClickLister(OnDirItemClickLister onDirItemClickLister) {
        this.onDirItemClickLister = onDirItemClickLister;
    }

    public void setDirData(ArrayList<MultiItemEntity> dirData) {
        // Rows are handed to the existing adapter, so the list and its click handling stay in
        // place.
        adapter.setDirData(dirData);
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_audio_local_dir, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.local_dir_content);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
