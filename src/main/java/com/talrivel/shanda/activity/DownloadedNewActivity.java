/*
 * Lists the downloaded lessons of the course named by COURSE_NAME, using
 * DownloadModel.getDownloadList and DownloadedDirAdapter. Tapping a video lesson opens
 * ChoosePlayTypePop, which has this activity registered as its listener. Tapping an audio lesson
 * calls onChoosePlayClick directly with isVideo false. onChoosePlayClick starts
 * LocalVideoPlayActivity with the URL, or AudioLocalPlayActivity with the lesson name, URL, parent
 * index and image.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.DownloadedDirAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.entity.DownloadedChildEntity;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.ChoosePlayTypePop;

import java.util.ArrayList;

/**
 * 已下载课程: the downloaded lessons of one course. A video lesson plays as video or as audio
 * (ChoosePlayTypePop), an audio lesson in the offline audio player.
 */
public class DownloadedNewActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ChoosePlayTypePop.OnChoosePlayClickListener {

    /**
     * Used to pick the list and passed on to both players.
     */
    private String courseName;
    private ChoosePlayTypePop choosePlayTypePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_new_recyclerView);
    }

    @Override
    protected void initData() {
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        ((TextView) findViewById(R.id.downloaded_new_title)).setText(courseName);
        findViewById(R.id.downloaded_new_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<MultiItemEntity> downloadList = DownloadModel.getDownloadList(courseName);
        RecyclerView recyclerView = findViewById(R.id.downloaded_new_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DownloadedDirAdapter adapter = new DownloadedDirAdapter(downloadList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        if (downloadList.isEmpty()) {
            showEmptyView("没有已下载的课程");
        }
        // One pop is created and reused for every tap, with setData refreshing its contents each
        // time.
        choosePlayTypePop = new ChoosePlayTypePop(this);
        choosePlayTypePop.setOnChoosePlayClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items with a null URL do nothing when tapped.
        DownloadedChildEntity lesson = (DownloadedChildEntity) adapter.getItem(position);
        if (lesson.getUrl() == null) {
            return;
        }
        if (lesson.isVideo()) {
            // An item type of 0 is passed as the isCatalog flag; the remaining values are handed
            // through for the callback.
            choosePlayTypePop.setData(lesson.getItemType() == 0, true, lesson.getParentIndex(), lesson.getCatalogName(),
                    lesson.getDownloadId(), lesson.getUrl(), lesson.getImageUrl());
            choosePlayTypePop.showPopupWindow();
        } else {
            // Audio lessons skip the choice and go straight to the audio player.
            onChoosePlayClick(lesson.getItemType() == 0, false, lesson.getParentIndex(), lesson.getCatalogName(),
                    lesson.getDownloadId(), lesson.getUrl(), lesson.getImageUrl());
        }
    }

    @Override
    public void onChoosePlayClick(boolean isCatalog, boolean isVideo, int index, String catalogName, String downloadId, String videoCode, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSE_NAME, courseName);
        if (isVideo) {
            // The videoCode parameter carries the lesson URL; the video player receives it as
            // DOWNLOAD_VIDEOCODE.
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
            startActivity(LocalVideoPlayActivity.class, bundle);
        } else {
            bundle.putString(Constant.CATALOG_NAME, catalogName);
            // For audio, the same URL goes under COURSE_URL_KEY, together with the parent index
            // and image for the player.
            bundle.putString(Constant.COURSE_URL_KEY, videoCode);
            bundle.putInt(Constant.PARENT_INDEX, index);
            bundle.putString(Constant.COURSE_IMG_KEY, imageUrl);
            startActivity(AudioLocalPlayActivity.class, bundle);
        }
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
