/*
 * Plays one course lesson as audio through a bound local playback service and lets the user step
 * to the other audio or video lessons of the same course. initView reads the course, directory and
 * start position from the intent and builds the lesson list. initData binds the service and
 * resolves the lesson URL, and whichever of the two finishes last starts playback. Changing lesson
 * runs check, then checkPlaySuccess, then onPlayCodeSuccess, then URL resolution again, with
 * pending carrying the chosen lesson between these steps. The service reports state and progress
 * over EventBus, which drives the buttons, the seek bar and currentDuration.
 */
package com.talrivel.shanda.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.CourseDirPlayContract;
import com.talrivel.shanda.entity.CourseAudioMessage;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;
import com.talrivel.shanda.presenter.CourseDirPlayPresenter;
import com.talrivel.shanda.service.ImplLocalAudioPlayService;
import com.talrivel.shanda.service.LocalAudioPlayService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NSKUtils;
import com.talrivel.shanda.util.TimeUtils;
import com.talrivel.shanda.util.UriUtils;
import com.talrivel.shanda.widget.BottomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放: a lesson of the course played as audio, from its start or from where the video was.
 * Previous, next and the directory move through the playable lessons of the same course, each
 * checked with the server as in the course screen. "Back to video" returns the lesson and the
 * position to the course screen (result 604).
 */
public class AudioPlayActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View,
        NSKUtils.NskStandardResultUrlListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.audio_play_title_back)
    ImageView audioPlayTitleBack;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audioplay_list_loop)
    ImageView audioplayListLoop;
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.course_detail_directory_line)
    View courseDetailDirectoryLine;
    @BindView(R.id.audio_play_back_to_videoplay)
    TextView audioPlayBackToVideoplay;
    @BindView(R.id.audio_play_line)
    View line;

    /**
     * Filled only in getPresenter and attached in initView, so getPresenter has to be called
     * before initView.
     */
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; each caller checks it
     * for null before use.
     */
    private ImplLocalAudioPlayService audioService;
    private ServiceConnection connection;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Maps the DIR_LEVEL_* keys to positions in directoryEntity. DIR_LEVEL_1 picks the course
     * entry, and onPlayCodeSuccess rewrites the level 2, level 3 and is-catalog entries for each
     * newly chosen lesson.
     */
    private HashMap<String, Integer> dirIndex;
    private CourseDetailToOtherMessage shareMessage;
    /**
     * catalogId is the id of the lesson now playing, which move uses to find its place in lessons.
     * packCourseId is -1 when the extra is absent, and check then sends courseId in its place.
     */
    private int courseId, catalogId, packCourseId;
    /**
     * audioUrl is null until nskStandardResultUrl first runs, so a service that connects earlier
     * waits for it.
     */
    private String courseName, audioUrl;
    /** position in ms, carried back to the video */
    private int currentDuration;
    /** the playable lessons of the course, in reading order */
    private final List<Lesson> lessons = new ArrayList<>();
    /** the lesson asked for with checkPlay, until its play code arrives */
    private Lesson pending;

    /** A lesson of the course, with its place in the directory and the lesson before it. */
    private static class Lesson {
        /**
         * prevId is the id of the directory entry just before this one, playable or not, and 0 for
         * the first entry. level3 is -1 for a top-level entry without sub-entries.
         */
        int id, prevId, level2, level3, isCatalog;
        String name;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        courseDirPlayPresenter.attachView(this, this);
        // Guarded so that a second call does not register twice, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        audioSeekBar.setOnSeekBarChangeListener(this);
        Intent intent = getIntent();
        courseName = intent.getStringExtra(Constant.COURSE_NAME);
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        catalogId = intent.getIntExtra(Constant.CATALOG_ID, 0);
        packCourseId = intent.getIntExtra(Constant.PACKCOURSE_ID, -1);
        // Position in ms where the video stopped, or 0 for a fresh start; play seeks there once
        // the audio starts.
        currentDuration = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        directoryEntity = (CourseDetailEntity.DirectoryEntity) intent.getSerializableExtra(Constant.COURSE_DIR_DATA);
        dirIndex = (HashMap<String, Integer>) intent.getSerializableExtra(Constant.DIR_INDEX_INFO);
        shareMessage = (CourseDetailToOtherMessage) intent.getSerializableExtra(Constant.SHARE_MESSAGE);
        audioplayCourseName.setText(courseName);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, intent.getStringExtra(Constant.COURSE_IMG_KEY)));
        // 只有从视频切换过来的才能切回视频
        audioPlayBackToVideoplay.setVisibility(Constant.VIDEO.equals(intent.getStringExtra(Constant.COURSE_TYPE_KEY)) ? View.VISIBLE : View.GONE);
        readLessons();
    }

    /** The lessons of the course entry at DIR_LEVEL_1 that have audio or video. */
    private void readLessons() {
        // Without directory data or indexes the list stays empty. Previous and next then do
        // nothing, because move finds no current lesson, and the directory dialog has no items.
        if (directoryEntity == null || dirIndex == null) return;
        // Only the catalogs of the course entry at DIR_LEVEL_1 are read.
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogs =
                directoryEntity.getEntity().get(dirIndex.get(Constant.DIR_LEVEL_1)).getCourse().getCatalogList();
        // prev follows every entry in reading order, so each lesson's prevId names the entry
        // directly before it. For example, a text entry 3 followed by a video entry 4 gives lesson
        // 4 a prevId of 3, while entry 3 itself is left out of lessons.
        int prev = 0;
        for (int j = 0; j < catalogs.size(); j++) {
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogs.get(j);
            // A catalog with no sub list is a lesson by itself (level3 -1, ISCATALOG_YES);
            // otherwise only its sub-entries are lessons, each with its index k.
            if (catalog.getSubCatalogList() == null) {
                prev = addLesson(catalog.getId(), prev, catalog.getCatalogName(), catalog.getMaterialTypeKey(), j, -1, Constant.ISCATALOG_YES);
            } else {
                for (int k = 0; k < catalog.getSubCatalogList().size(); k++) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub = catalog.getSubCatalogList().get(k);
                    prev = addLesson(sub.getId(), prev, sub.getCatalogName(), sub.getMaterialTypeKey(), j, k, Constant.ISCATALOG_NO);
                }
            }
        }
    }

    /**
     * Adds the entry only for audio or video material, but returns its id either way so the next
     * entry's prevId still points at it.
     */
    private int addLesson(int id, int prevId, String name, String typeKey, int level2, int level3, int isCatalog) {
        if (Constant.AUDIO.equals(typeKey) || Constant.VIDEO.equals(typeKey)) {
            Lesson lesson = new Lesson();
            lesson.id = id;
            lesson.prevId = prevId;
            lesson.name = name;
            lesson.level2 = level2;
            lesson.level3 = level3;
            lesson.isCatalog = isCatalog;
            lessons.add(lesson);
        }
        return id;
    }

    @Override
    protected void initData() {
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        // Playback needs both a bound service and a resolved URL, and they may arrive in either
        // order. Each callback starts play only when the other is already there.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                audioService = (ImplLocalAudioPlayService) service;
                if (audioUrl != null) play();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                audioService = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running; the binding is released in
        // unRegisterSomething.
        bindService(intent, connection, BIND_AUTO_CREATE);
        // Resolves the COURSE_URL_KEY extra into a playable URL, answered through
        // nskStandardResultUrl or nskStandardError.
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, getIntent().getStringExtra(Constant.COURSE_URL_KEY));
    }

    @Override
    public void nskStandardResultUrl(String url) {
        audioUrl = url;
        if (audioService != null) play();
    }

    /**
     * Starts the URL and seeks only when a position was carried over. After a lesson switch
     * currentDuration is 0, so the new lesson starts from its beginning.
     */
    private void play() {
        audioService.callPlayCourse(audioUrl);
        if (currentDuration > 0) audioService.callSeekToPosition(currentDuration);
    }

    @Override
    public void nskStandardError(String errorMsg) {
        // The toast text is fixed and errorMsg is not shown.
        showShortToast("源文件解析错误,请稍后重试");
    }

    /** The service's state: 6 playing, 7 paused, 10 ended, 11 ended in list loop. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioState(Message message) {
        // States 7 and 10 both bring back the play button. State 11 advances exactly like the next
        // button, so list looping also goes through the server check and stops with a toast at the
        // last lesson.
        switch (message.what) {
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 10:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                break;
            case 11:
                move(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioProgress(CourseAudioMessage message) {
        // The latest position is kept so that back to video and the next seek use it. The maximum
        // is set again from every message, since the total length travels with each one.
        currentDuration = message.getCurrentDuration();
        audioSeekBar.setMax(message.getAllDuration());
        audioSeekBar.setProgress(currentDuration);
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(message.getAllDuration()));
    }

    @OnClick({R.id.audio_play_title_back, R.id.audio_play, R.id.audio_pause, R.id.audio_play_last, R.id.audio_play_next,
            R.id.audioplay_single_loop, R.id.audioplay_list_loop, R.id.audio_play_directory, R.id.course_detail_directory_download_rbt,
            R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt, R.id.audio_play_back_to_videoplay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play:
                if (audioService != null) audioService.callrePlayCourse();
                break;
            case R.id.audio_pause:
                if (audioService != null) audioService.callPauseCourse();
                break;
            case R.id.audio_play_last:
                move(-1);
                break;
            case R.id.audio_play_next:
                move(1);
                break;
            case R.id.audioplay_single_loop:
                if (audioService != null) audioService.callSingleLoopCourse();
                showShortToast("单曲循环");
                break;
            case R.id.audioplay_list_loop:
                if (audioService != null) audioService.callListLoopCourse();
                showShortToast("列表循环");
                break;
            case R.id.audio_play_directory:
                // The dialog items follow the order of lessons, so the clicked index picks the
                // lesson straight from the list.
                String[] names = new String[lessons.size()];
                for (int i = 0; i < names.length; i++) names[i] = lessons.get(i).name;
                new AlertDialog.Builder(this).setTitle("目录").setItems(names, (dialog, which) -> check(lessons.get(which))).show();
                break;
            case R.id.course_detail_directory_download_rbt:
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                // Without dirIndex the course index falls back to 0.
                bundle.putInt(Constant.COURSE_DIR_INDEX, dirIndex == null ? 0 : dirIndex.get(Constant.DIR_LEVEL_1));
                bundle.putString(Constant.ORDER_NUM_KEY, getIntent().getStringExtra(Constant.ORDER_NUM_KEY));
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra(Constant.COURSEID, courseId);
                intent.putExtra(Constant.CATALOG_ID, catalogId);
                startActivity(intent);
                break;
            case R.id.course_detail_directory_share_rbt:
                if (shareMessage != null) {
                    // Nothing is shown when the intent carried no share message.
                    new BottomDialog(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes, shareMessage.courseImageUrl).show(this, 0);
                }
                break;
            case R.id.audio_play_back_to_videoplay:
                // The result carries dirIndex, which onPlayCodeSuccess has kept in step with the
                // lesson now playing, together with the current position, name and lesson id, so
                // the course screen can go back to video at the point reached here.
                Intent back = new Intent();
                back.putExtra(Constant.DIR_INDEX_INFO, dirIndex);
                back.putExtra(Constant.AUDIO_VIDEO_DURATION, currentDuration);
                back.putExtra(Constant.COURSE_NAME, courseName);
                back.putExtra(Constant.CATALOG_ID, catalogId);
                setResult(604, back);
                finish();
                break;
        }
    }

    /** The playable lesson step places before or after the current one. */
    private void move(int step) {
        // Finds the current lesson by catalogId; if it is not in lessons, nothing happens. For
        // example, with 3 lessons and the current one at index 2, next gives index 3, which is out
        // of range and only shows a toast.
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).id == catalogId) {
                int to = i + step;
                if (to < 0 || to >= lessons.size()) {
                    showShortToast(step < 0 ? "已经是第一节了" : "已经是最后一节了");
                } else {
                    check(lessons.get(to));
                }
                return;
            }
        }
    }

    private void check(Lesson lesson) {
        // pending holds the lesson until onPlayCodeSuccess. catalogId is not changed yet, so a
        // refused check leaves the current lesson in place.
        pending = lesson;
        int pack = packCourseId != -1 ? packCourseId : courseId;
        // Sends the pack id (or the course id when there is no pack), the lesson id, the course id
        // and the id of the entry before the lesson, all as strings; checkPlaySuccess handles the
        // answer.
        courseDirPlayPresenter.checkPlay(String.valueOf(pack), String.valueOf(lesson.id), String.valueOf(courseId), String.valueOf(lesson.prevId));
    }

    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {
        PlayInfoEntity.EntityBean info = playInfoEntity.getEntity();
        // Need-buy is tested first. A lesson that may be played or auditioned then has its play
        // code fetched with the returned sign, and any other answer is reported as the earlier
        // lesson being unfinished.
        if (info.isNeedBuy()) {
            showShortToast("请先购买此课程");
        } else if (info.isPlay() || info.isAudition()) {
            courseDirPlayPresenter.getVideoPlayCode(info.getSign());
        } else {
            showShortToast("请先完成上一节的学习");
        }
    }

    @Override
    public void onPlayCodeSuccess(VideoPlayCodeEntity videoPlayCodeEntity) {
        // Uses the lesson stored by the latest check. The new lesson becomes current only here,
        // and its position is reset so play starts it from the beginning.
        Lesson lesson = pending;
        catalogId = lesson.id;
        courseName = videoPlayCodeEntity.getEntity().getCatalogName();
        currentDuration = 0;
        // Updating the indexes makes back to video open the lesson now playing rather than the one
        // the screen started with.
        if (dirIndex != null) {
            dirIndex.put(Constant.DIR_LEVEL_2, lesson.level2);
            dirIndex.put(Constant.DIR_LEVEL_3, lesson.level3);
            dirIndex.put(Constant.DIR_LEVEL_ISCATALOG, lesson.isCatalog);
        }
        audioplayCourseName.setText(courseName);
        // Resolving the new play URL ends in nskStandardResultUrl, which starts the service on it.
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoPlayCodeEntity.getEntity().getMaterial().getPlayUrl());
    }

    /**
     * Dragging does not seek; only releasing the bar in onStopTrackingTouch does.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The chosen position is also stored, so back to video returns it even before the next
        // progress message arrives.
        currentDuration = seekBar.getProgress();
        if (audioService != null) audioService.callSeekToPosition(currentDuration);
    }

    @Override
    public void unRegisterSomething() {
        // Stops the EventBus updates, pauses the audio and then releases the service binding.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (audioService != null) audioService.callPauseCourse();
        if (connection != null) unbindService(connection);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity) {
    }

    @Override
    public void showCourseDirDataError(CourseDetailEntity.DirectoryNewCatalogEntity directoryCatalogEntity) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
