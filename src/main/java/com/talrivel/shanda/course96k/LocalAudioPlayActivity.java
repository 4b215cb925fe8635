/*
 * Plays a course's downloaded audio lessons through a bound LocalAudioPlayService, with an
 * in-screen list for picking a lesson. Each lesson's stored key goes to NSKUtils, which answers
 * with a local file path in nskLocalAudioResultUrl. That path and the service binding can arrive
 * in either order, and whichever comes second starts playback. Moving between lessons goes through
 * play(), which finds an entry by parent index and starts a new lookup. The service's EventBus
 * posts toggle the play and pause buttons and fill the time labels and seek bar.
 */
package com.talrivel.shanda.course96k;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.DownloadedDirAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.entity.CourseAudioMessage;
import com.talrivel.shanda.entity.DownloadedChildEntity;
import com.talrivel.shanda.entity.DownloadedParentEntity;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.service.ImplLocalAudioPlayService;
import com.talrivel.shanda.service.LocalAudioPlayService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NSKUtils;
import com.talrivel.shanda.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 离线音频播放 (older form): plays a course's downloaded lessons, with the play list shown in the
 * screen instead of a popup.
 */
public class LocalAudioPlayActivity extends BaseActivity implements NSKUtils.NskLocalAudioResultUrlListener, BaseQuickAdapter.OnItemClickListener {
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
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.dialog_colse)
    ImageView dialogColse;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.player_list)
    RecyclerView playerList;
    @BindView(R.id.player_list_dialog)
    LinearLayout playerListDialog;

    /**
     * Null until the bind completes and null again after a disconnect, so every use checks it
     * first.
     */
    private ImplLocalAudioPlayService audioService;
    private ArrayList<MultiItemEntity> downloadList;
    /**
     * Parent index of the current lesson. It starts from the PARENT_INDEX extra (0 if absent) and
     * changes only when play() finds a match.
     */
    private int index;
    /**
     * Last path that NSKUtils returned. It is null before the first answer or after a file was
     * reported damaged, and then the play button does nothing.
     */
    private String audioUrl;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast straight to ImplLocalAudioPlayService, so the service has to
            // return that type from its bind.
            audioService = (ImplLocalAudioPlayService) service;
            // the lesson's file was found before the bind completed
            if (audioUrl != null) {
                audioService.callPlayCourse(audioUrl);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audioService = null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_audio_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // Registered first so that button-state and progress posts from the service reach this
        // screen from the start.
        EventBus.getDefault().register(this);
        audioplayCourseName.setText(getIntent().getStringExtra(Constant.CATALOG_NAME));
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);
        // Built from the COURSE_NAME extra. play() casts every top-level item to
        // DownloadedParentEntity, so this list has to hold only parents.
        downloadList = DownloadModel.getDownloadList(getIntent().getStringExtra(Constant.COURSE_NAME));
        DownloadedDirAdapter adapter = new DownloadedDirAdapter(downloadList);
        adapter.setOnItemClickListener(this);
        playerList.setLayoutManager(new LinearLayoutManager(this));
        playerList.setAdapter(adapter);
        // The bind and the path lookup below run side by side; each of the two callbacks starts
        // playback only once the other half is ready.
        bindService(new Intent(this, LocalAudioPlayService.class), connection, BIND_AUTO_CREATE);
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, getIntent().getStringExtra(Constant.COURSE_URL_KEY));
    }

    @Override
    public void nskLocalAudioResultUrl(String url) {
        // Stored even when null, so that after a damaged-file report the play button cannot
        // restart anything.
        audioUrl = url;
        if (url == null) {
            showShortToast("该下载文件已经损坏,请重新下载!");
        } else if (audioService != null) {
            audioService.callPlayCourse(url);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play:
                // Sends the current path to the service again; with no path or no service, nothing
                // happens.
                if (audioService != null && audioUrl != null) {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                break;
            // Steps go by parent index, not list position; from index 3, for example, last asks
            // for 2. If play() finds no entry with that index, the toast shows and index stays as
            // it was.
            case R.id.audio_play_last:
                play(index - 1);
                break;
            case R.id.audio_play_next:
                play(index + 1);
                break;
            case R.id.audioplay_loop:
                if (audioService != null) {
                    audioService.callListLoopCourse();
                }
                break;
            case R.id.audio_play_directory:
                // The play list is an overlay inside this layout, shown and hidden by visibility
                // rather than opened as a dialog window.
                playerListDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_colse:
                playerListDialog.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the clicked entry's parent index is passed on, so play() starts the first entry it
        // meets with that index.
        play(((DownloadedChildEntity) adapter.getItem(position)).getParentIndex());
        playerListDialog.setVisibility(View.GONE);
    }

    /** Plays the lesson at that place of the play order. */
    private void play(int parentIndex) {
        // Searches the parents in list order, checking each parent before its own sub items; the
        // first entry with a URL and the wanted parent index wins.
        for (MultiItemEntity item : downloadList) {
            // Copied into a new list so that putting the parent at the front does not change the
            // adapter's own sub-item list.
            List<DownloadedChildEntity> lessons = new ArrayList<>(((DownloadedParentEntity) item).getSubItems());
            lessons.add(0, (DownloadedParentEntity) item);
            for (DownloadedChildEntity lesson : lessons) {
                if (lesson.getUrl() != null && lesson.getParentIndex() == parentIndex) {
                    index = parentIndex;
                    audioplayCourseName.setText(lesson.getCatalogName());
                    // Playback does not start here: the lookup answers through
                    // nskLocalAudioResultUrl, which hands the path to the service.
                    NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, lesson.getUrl());
                    return;
                }
            }
        }
        // Reached when no entry matches, such as stepping to an index that no downloaded lesson
        // with a URL has.
        showShortToast("没有可以播放的课程");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message message) {
        // Handles only codes 6 and 7: 6 shows the pause button and hides play, 7 does the
        // opposite, and any other message is ignored.
        if (message.what == 6 || message.what == 7) {
            audioPlay.setVisibility(message.what == 6 ? View.GONE : View.VISIBLE);
            audioPause.setVisibility(message.what == 6 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage audioMessage) {
        // Both durations go through the same formatter and also set the seek bar, so its max and
        // progress use the service's unit.
        audioplayPlayingTime.setText(TimeUtils.formateDuration(audioMessage.getCurrentDuration()));
        audioplayAllTime.setText(TimeUtils.formateDuration(audioMessage.getAllDuration()));
        audioSeekBar.setMax(audioMessage.getAllDuration());
        audioSeekBar.setProgress(audioMessage.getCurrentDuration());
    }

    @Override
    public void unRegisterSomething() {
        unRegisterSomething(this);
        // Pairs with the bindService call in initData, so the binding does not outlive this
        // screen.
        unbindService(connection);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
