/*
 * Flattens the chosen course's chapters and their sub-lessons into one row list, keeping only
 * VIDEO and AUDIO items. Each row's download id is compared with the records already in the
 * GreenDao download table. Ticked rows with no record are queued and handled one at a time:
 * checkPlay for the head of the queue, then getVideoPlayCode with the returned sign, then the play
 * URL is set and the lesson is handed to the download service before the next one is requested. An
 * error or a missing sign clears the whole queue; lessons already handed over stay recorded, and
 * the rest must be started again.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.contract.CourseDirPlayContract;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;
import com.talrivel.shanda.presenter.CourseDirPlayPresenter;
import com.talrivel.shanda.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择下载: the video and audio lessons of one course of the directory. The ticked ones are
 * downloaded through the download service; each lesson's code is asked for as when it is played
 * (the play check, then its play code).
 */
public class DownloadSelectActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View {

    /**
     * courseId comes from COURSEID and subCourseId from the selected directory entry; checkPlay is
     * sent both.
     */
    private int courseId;
    private int subCourseId;
    private final List<OwnDownloadInfo> lessons = new ArrayList<>();
    /**
     * Keyed by download id ("courseId_catalogId"). A row found here shows its state and hides its
     * checkbox.
     */
    private final Map<String, OwnDownloadInfo> recorded = new HashMap<>();
    /**
     * Non-empty while a request chain is running; startDownload ignores taps until it drains or is
     * cleared.
     */
    private final List<OwnDownloadInfo> queue = new ArrayList<>();
    private BaseQuickAdapter<OwnDownloadInfo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        CourseDirPlayPresenter presenter = new CourseDirPlayPresenter(this);
        // The view is attached here, as the presenter is created, not in a later step.
        presenter.attachView(this, this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_select_recyclerView);
    }

    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        int dirIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        CourseDetailEntity.DirectoryEntity directoryEntity = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        // Every stored record is loaded, from any course, because the ids embed the course id and
        // cannot collide.
        for (OwnDownloadInfo info : GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll()) {
            recorded.put(info.getDownloadId(), info);
        }
        // A missing extra, a null list or an index past its end leaves lessons empty, which leads
        // to the empty view below.
        if (directoryEntity != null && directoryEntity.getEntity() != null && dirIndex < directoryEntity.getEntity().size()) {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(dirIndex).getCourse();
            subCourseId = course.getId();
            ((TextView) findViewById(R.id.download_select_title)).setText(course.getCourseName());
            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean chapter : course.getCatalogList()) {
                // A chapter can itself be a lesson; top-level items get an empty chapter name.
                addLesson(course, dirIndex, "", chapter.getId(), chapter.getCatalogName(), chapter.getMaterialTypeKey());
                if (chapter.getSubCatalogList() != null) {
                    for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean lesson : chapter.getSubCatalogList()) {
                        addLesson(course, dirIndex, chapter.getCatalogName(), lesson.getId(), lesson.getCatalogName(), lesson.getMaterialTypeKey());
                    }
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.download_select_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<OwnDownloadInfo, BaseViewHolder>(R.layout.item_download_select, lessons) {
            @Override
            protected void convert(BaseViewHolder helper, final OwnDownloadInfo item) {
                // The state label is "已下载" for a finished record, "下载中" for any other status, and
                // blank when there is no record.
                OwnDownloadInfo record = recorded.get(item.getDownloadId());
                helper.setText(R.id.download_select_name, item.getCatalogName() + (item.isVideo() ? "（视频）" : "（音频）"));
                helper.setText(R.id.download_select_state, record == null ? "" : record.getStatus() == OwnDownloadInfo.STATUS_FINISH ? "已下载" : "下载中");
                final CheckBox checkBox = helper.getView(R.id.download_select_ckb);
                // INVISIBLE rather than GONE keeps the row layout the same whether or not a record
                // exists.
                checkBox.setVisibility(record == null ? View.VISIBLE : View.INVISIBLE);
                checkBox.setChecked(item.getChecked());
                // A click listener, not a change listener, so the setChecked call during binding
                // does not write back. The tick is stored on the item, so it survives view
                // recycling.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setChecked(checkBox.isChecked());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        if (lessons.isEmpty()) {
            showEmptyView("没有可以下载的课程");
        }
        findViewById(R.id.download_select_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.download_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    /** A video or audio lesson becomes a row; its place among them is its play order. */
    private void addLesson(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course, int dirIndex, String chapterName,
                           int catalogId, String catalogName, String materialTypeKey) {
        if (!"VIDEO".equals(materialTypeKey) && !"AUDIO".equals(materialTypeKey)) {
            return;
        }
        // The id joins course and catalog ids; for example, course 7 with catalog 31 gives "7_31".
        // The order number is 1-based: the first row added gets 1.
        lessons.add(new OwnDownloadInfo(null, course.getId() + "_" + catalogId, null, "VIDEO".equals(materialTypeKey), 0, 0, 0,
                String.valueOf(course.getId()), course.getCourseName(), dirIndex, chapterName, catalogName, lessons.size() + 1, null, false));
    }

    private void startDownload() {
        // A second tap during a running chain is ignored.
        if (!queue.isEmpty()) {
            return;
        }
        for (OwnDownloadInfo lesson : lessons) {
            // Lessons that are already recorded are skipped even when ticked.
            if (lesson.getChecked() && !recorded.containsKey(lesson.getDownloadId())) {
                queue.add(lesson);
            }
        }
        if (queue.isEmpty()) {
            showShortToast("请选择要下载的课程");
            return;
        }
        checkNext();
    }

    private void checkNext() {
        if (queue.isEmpty()) {
            showShortToast("已加入下载队列");
            // Rows are refreshed only when the queue drains, which shows the new states and hides
            // the used checkboxes.
            adapter.notifyDataSetChanged();
            return;
        }
        // The catalog id is the text after the first '_', so "7_31" gives "31".
        String catalogId = queue.get(0).getDownloadId().substring(queue.get(0).getDownloadId().indexOf('_') + 1);
        mPresenter.checkPlay(String.valueOf(subCourseId), catalogId, String.valueOf(courseId), null);
    }

    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {
        // An empty sign is taken as not purchased; the whole remaining queue is dropped so the
        // next tap starts fresh.
        if (TextUtils.isEmpty(playInfoEntity.getEntity().getSign())) {
            queue.clear();
            showShortToast("购买课程后才能下载");
            return;
        }
        // The sign from the play check is the only input to the play-code request.
        mPresenter.getVideoPlayCode(playInfoEntity.getEntity().getSign());
    }

    @Override
    public void onPlayCodeSuccess(VideoPlayCodeEntity videoPlayCodeEntity) {
        // Only one request is outstanding at a time, so the head of the queue is the lesson this
        // code belongs to.
        OwnDownloadInfo lesson = queue.remove(0);
        lesson.setUrl(videoPlayCodeEntity.getEntity().getMaterial().getPlayUrl());
        // Unticked so a later refresh shows it clear; the record added below also keeps it from
        // being queued again.
        lesson.setChecked(false);
        DownloadBinder.getInstance(this).getDownloadService().callAddDownload(lesson);
        recorded.put(lesson.getDownloadId(), lesson);
        // Continues with the next queued lesson, or finishes with the toast and refresh when none
        // is left.
        checkNext();
    }

    @Override
    public void showDataError(String msg) {
        // Clearing ends the chain, so startDownload accepts the next tap; lessons handed over
        // earlier keep their records.
        queue.clear();
        showShortToast(msg);
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity) {
    }

    @Override
    public void showCourseDirDataError(CourseDetailEntity.DirectoryNewCatalogEntity directoryCatalogEntity) {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {
    }

    @Override
    protected void reloadActivity() {
    }
}
