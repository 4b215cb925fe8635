/*
 * Plays downloaded course audio offline. It reads the course, catalog, image and file path from
 * the launching intent, starts or binds LocalAudioPlayService, and asks NSKUtils to resolve the
 * stored path; the callback then hands the result to the service after a delay. The service
 * reports back over EventBus: Message codes switch the play/pause buttons and playerState, and
 * CourseAudioMessage drives the time labels and seek bar. Previous, next, directory picks and the
 * service's next-lesson message all change index and go through fromIndex, which finds the
 * matching downloaded entry and resolves it again. A broadcast receiver pauses or resumes playback
 * on headphone unplug and phone calls, and unRegisterSomething tears all of this down.
 */
package com.talrivel.shanda.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.course96k.Message.Cons;
import com.talrivel.shanda.course96k.Message.DownloadMessage;
import com.talrivel.shanda.entity.CourseAudioMessage;
import com.talrivel.shanda.entity.DownloadedChildEntity;
import com.talrivel.shanda.entity.DownloadedParentEntity;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.service.ImplLocalAudioPlayService;
import com.talrivel.shanda.service.LocalAudioPlayService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NSKUtils;
import com.talrivel.shanda.util.TimeUtils;
import com.talrivel.shanda.util.UriUtils;
import com.talrivel.shanda.widget.AudioLocalPlayDirPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线音频播放界面
 */
public class AudioLocalPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, NSKUtils.NskLocalAudioResultUrlListener, AudioLocalPlayDirPop.OnDirItemClickLister {
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.local_audio_titleName)
    TextView localAudioTitleName;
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
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audio_play_line)
    View line;
    /**
     * Set to true only by the service's playing message (6) and never reset here, so until the
     * first track starts, onViewClicked ignores every button except back.
     */
    private boolean isPlay = false;
    /**
     * Binder of the local playback service. It stays null until onServiceConnected runs, which is
     * why the receiver checks it before each use.
     */
    private ImplLocalAudioPlayService audioService;
    private LocalAudioConnection localAudioConnection;
    private String audioUrl;
    /**
     * Parent index of the current entry. fromIndex matches it against getParentIndex of downloaded
     * parents and children, and previous/next step it by one.
     */
    private int index;
    private int parentIndex;
    //下载列表
    private ArrayList<MultiItemEntity> downloadList;
    //播放时存放的地址
    private String playUrl;
    private int allDuration;
    private String courseName;
    /**
     * Directory pop-up fed with downloadList; its item clicks come back through onDirItemClick.
     */
    private AudioLocalPlayDirPop audioLocalPlayDirPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_local_play;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initView() {
        // The check matters because EventBus throws when the same subscriber registers twice;
        // registering also delivers any sticky DownloadMessage at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //注册拔出耳机广播
        registerHeadsetPlugReceiver();
        //设置拖动条监听事件
        audioSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        //课程名称
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        // The course name from the intent is also the key for every later
        // DownloadModel.getDownloadList call in this class.
        localAudioTitleName.setText(courseName);
        //目录名称
        String catalogName = getIntent().getStringExtra(Constant.CATALOG_NAME);
        audioplayCourseName.setText(catalogName);
        //播放地址
        playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        //课程索引
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);
        //图片
        String imgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, imgUrl));

        downloadList = DownloadModel.getDownloadList(courseName);
        audioLocalPlayDirPop = new AudioLocalPlayDirPop(this, downloadList);
        audioLocalPlayDirPop.setOnDirItemClickLister(this);
        //判断服务是否开启
        boolean serviceWork = isServiceWork(this, LocalAudioPlayService.class.getName());
        // When the service is already running, only a binding is made; otherwise it is started as
        // well as bound.
        if (!serviceWork) {
            //开启服务
            startBackService();
        } else {
            //服务已开启, 只绑定
            localAudioConnection = new LocalAudioConnection();
            bindService(new Intent(this, LocalAudioPlayService.class), localAudioConnection, BIND_AUTO_CREATE);
        }
        //解析下载地址
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);
    }

    /**
     * 开启后台服务
     */
    private void startBackService() {
        // startService comes before bindService so the service counts as started and outlives this
        // binding; unRegisterSomething stops it explicitly.
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        startService(intent);
        localAudioConnection = new LocalAudioConnection();
        bindService(intent, localAudioConnection, BIND_AUTO_CREATE);
    }

    /**
     * Stores the service's binder, cast to ImplLocalAudioPlayService, once binding completes; a
     * disconnect leaves the last reference in place.
     */
    private class LocalAudioConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            audioService = (ImplLocalAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 接收下载服务发送的事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage messageEvent) {
        //接收下载服务 不同状态下发送过来的广播
        if (messageEvent.type == Cons.DOWNLOAD_FINISH) {
            //下载完成后 重新拿到新的列表
            downloadList = DownloadModel.getDownloadList(courseName);
            //重新装载数据
            if (audioLocalPlayDirPop != null) {
                // Because the subscription is sticky, the last DownloadMessage is also delivered
                // right at registration; the null check covers delivery before the pop-up exists.
                audioLocalPlayDirPop.setDirData(downloadList);
            }
        }
    }

    /**
     * Callback from NSKUtils with the resolved local file path for the requested URL. A null
     * result means resolution failed, and only a toast is shown.
     */
    @Override
    public void nskLocalAudioResultUrl(String audioLocalUrl) {
        Log.i("zq", "解析后的音频地址" + audioLocalUrl);
        if (audioLocalUrl != null) {
            this.audioUrl = audioLocalUrl;
            // audioService is assigned asynchronously in onServiceConnected, so the play call is
            // posted 1000 ms later instead of being made right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioService.callPlayCourse(audioUrl);
                }
            }, 1000);
        } else {
            showShortToast("该下载文件已经损坏,请重新下载!");
        }
    }

    /**
     * All eight buttons route here; back is the only one acted on before playback has started.
     */
    @OnClick({R.id.audio_play_title_back, R.id.audio_play, R.id.audio_pause,
            R.id.audio_play_last, R.id.audio_play_next, R.id.audioplay_loop,
            R.id.audioplay_single_loop, R.id.audio_play_directory})
    public void onViewClicked(View view) {
        //解析不成功不能让用户有续的操作(返回除外)
        if (!isPlay && view.getId() != R.id.audio_play_title_back) return;
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            // playerState is 1 after a pause message (7) and 0 after message 10. In the first case
            // play resumes the paused track; otherwise it starts audioUrl anew through
            // callPlayCourse.
            case R.id.audio_play:
                //暂停状态下继续播放
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_play_last:
                playLastCourse();
                break;
            case R.id.audio_play_next:
                playNextCourse();
                break;
            case R.id.audioplay_loop:
                audioService.callListLoopCourse();
                break;
            case R.id.audioplay_single_loop:
                audioService.callSingleLoopCourse();
                break;
            case R.id.audio_play_directory:
                // The pop-up is anchored to the divider line view.
                audioLocalPlayDirPop.showPopupWindow(line);
                break;
            default:
                break;
        }
    }


    /**
     * Only index and the display name are used from the clicked item. fromIndex then looks the
     * entry up again in a freshly loaded list rather than playing audioPlayUrl directly.
     */
    @Override
    public void onDirItemClick(boolean isparent, boolean isempty, int index, String courseName, String audioPlayUrl, String courseImg
            , String mediaType, boolean isCommit) {
        this.index = index;
        Log.i("zqzq", "点击目录索引" + index);
        // The item is refused only when it is empty and not committed; otherwise the title updates
        // and playback switches.
        if (!isCommit && isempty) {
            showShortToast("该视频没有可以播放的音频内容");
        } else {
            audioplayCourseName.setText(courseName);
            fromIndex();
        }
    }

    /**
     * Steps index down with no lower bound. If no entry has that parent index, fromIndex shows the
     * nothing-to-play toast, and index keeps the new value.
     */
    private void playLastCourse() {
        index--;
        Log.i("zq", "上一首课程" + index);
        fromIndex();
    }

    /**
     * Mirror of playLastCourse; it is also called for service message 11.
     */
    private void playNextCourse() {
        index++;
        Log.i("zq", "下一首课程" + index);
        fromIndex();
    }

    /**
     * Reloads the downloaded list and checks each parent and then each of its children for a
     * parent index equal to index; every match clears highlights through resetUi and marks that
     * entry. Later matches overwrite playUrl, so the last match in list order wins: if a parent
     * and its child both have index 3, the child's URL is used. An empty result shows a toast;
     * otherwise the URL is resolved again and playback continues in nskLocalAudioResultUrl.
     */
    private void fromIndex() {
        // This local variable shadows the playUrl field, so the field keeps the address from the
        // launching intent.
        String playUrl = "";
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity item : downloadList) {
            // Only type 0 items are inspected; children are reached solely through their parent's
            // getSubItems.
            if (item.getItemType() == 0) {
                DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) item;
                if (downloadedParentEntity.getParentIndex() == index) {
                    playUrl = downloadedParentEntity.getUrl();
                    resetUi();
                    downloadedParentEntity.setClick(true);
                    audioplayCourseName.setText(downloadedParentEntity.getCatalogName());
                    audioLocalPlayDirPop.setDirData(downloadList);
                }

                List<DownloadedChildEntity> subItems = downloadedParentEntity.getSubItems();
                for (DownloadedChildEntity childEntity : subItems) {
                    if (childEntity.getParentIndex() == index) {
                        playUrl = childEntity.getUrl();
                        resetUi();
                        childEntity.setClick(true);
                        audioplayCourseName.setText(childEntity.getCatalogName());
                        audioLocalPlayDirPop.setDirData(downloadList);
                    }
                }
            }
        }

        if (TextUtils.isEmpty(playUrl)) {
            showShortToast("没有可以播放的课程");
        } else {
            Log.i("zqlocal", "from中的地址: " + playUrl);
            NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);
        }
    }

    /**
     * Reassigns downloadList with a fresh result of getDownloadList, then sets click to false on
     * every parent and child in it.
     */
    private void resetUi() {
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity item : downloadList) {
            if (item.getItemType() == 0) {
                DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) item;
                downloadedParentEntity.setClick(false);

                List<DownloadedChildEntity> subItems = downloadedParentEntity.getSubItems();
                for (DownloadedChildEntity childEntity : subItems) {
                    childEntity.setClick(false);
                }
            }
        }
    }

    //播放状态 1:暂停 0:重新播放
    private int playerState;

    /**
     * Playback state events posted by the service as android.os.Message objects, handled on the
     * main thread; codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message message) {
        switch (message.what) {
            // 6 means playing, 7 paused, 10 resets playerState to 0, and 11 moves on to the next lesson.
            case 6:
                isPlay = true;
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                // Remembered so the play button resumes instead of starting over.
                playerState = 1;
                break;
            case 10:
                playerState = 0;
                break;
            case 11:
                Log.i("zq", "收到下一首消息" + index);
                // Takes the same path as the next button: index goes up by one and the entry is
                // resolved again.
                playNextCourse();
                break;
        }
    }

    /**
     * Progress update from the service. Both values are used unchanged as the seek bar's range and
     * position and are formatted by TimeUtils, so the seek bar works in the service's unit and
     * hands that unit back through callSeekToPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage audioMessage) {
        allDuration = audioMessage.getAllDuration();
        int currentDuration = audioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the finger is lifted. onProgressChanged does nothing, so dragging and
        // the periodic setProgress calls never cause a seek.
        audioService.callSeekToPosition(seekBar.getProgress());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the player, also before playback has started; other keys are handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void unRegisterSomething() {
        // Unregistering from EventBus first stops further events from reaching the activity during
        // teardown. The service is then stopped and unbound, because a service that is both
        // started and bound is destroyed only after both holds are released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopService(new Intent(this, LocalAudioPlayService.class));
        unbindService(localAudioConnection);
        unregisterReceiver(headsetPlugReceiver);
    }

    /**
     * One receiver serves the three actions registered in registerHeadsetPlugReceiver. Becoming
     * noisy, as when headphones are unplugged, and an outgoing call both pause playback.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                //拔出耳机的时候暂停播放
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                //去电广播
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Each phone-state broadcast creates a new PhoneStateListener and registers it
                // with TelephonyManager. It resumes playback on CALL_STATE_IDLE, pauses on
                // CALL_STATE_RINGING and leaves other states alone.
                PhoneStateListener listener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                if (audioService != null) {
                                    audioService.callrePlayCourse();
                                }
                                break;
                            case TelephonyManager.CALL_STATE_RINGING:
                                if (audioService != null) {
                                    audioService.callPauseCourse();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                //监听来电和监听拨打电话的广播
                tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };

    //注册耳机广播
    private void registerHeadsetPlugReceiver() {
        // The filter carries all three actions so that the single receiver gets both audio and
        // call broadcasts; unRegisterSomething unregisters it.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, intentFilter);
    }

    /**
     * 判断服务是否开启
     */
    public boolean isServiceWork(Context activity, String serviceName) {
        // Looks through at most 100 running services reported by ActivityManager and compares each
        // class name with serviceName; an empty result returns false straight away.
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = myManager.getRunningServices(100);
        if (runningServiceInfos.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if (runningServiceInfos.get(i).service.getClassName().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }
}
