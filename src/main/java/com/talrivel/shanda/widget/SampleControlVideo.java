package com.talrivel.shanda.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course player: the standard player plus a centre play button, a speed button and a bar with
 * "switch to audio", "next lesson" and "ask the teacher". While it plays it counts the seconds
 * studied and reports them each second.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /** 切换音频: the position in ms when the button was tapped. */
    public interface AudioClickListener {
        void onClick(View view, int currentDuration);
    }

    /** 下一节 */
    public interface OnClickNextCourseListener {
        void onClickNextCourse();
    }

    /** 提问 */
    public interface AnswerClickListener {
        void onAnswerClick();
    }

    /** 学习时长: the seconds studied so far. */
    public interface StuTimeNotify {
        void stuTimeNotify(int duration);
    }

    /** 中间的播放按钮 */
    public interface OnClickCenterPlayListener {
        void onCenterClick();
    }

    // set in init, which runs from the super constructor: no initializers here
    private ImageView centerPlay;
    private TextView speedBtn;
    private TextView answerBtn;
    private Handler handler;
    private Runnable studyTick;
    private int studySeconds;
    private AudioClickListener audioClickListener;
    private OnClickNextCourseListener onClickNextCourseListener;
    private AnswerClickListener answerClickListener;
    private StuTimeNotify stuTimeNotify;
    private OnClickCenterPlayListener onClickCenterPlayListener;

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        handler = new Handler(Looper.getMainLooper());
        studyTick = () -> {
            studySeconds++;
            if (stuTimeNotify != null) stuTimeNotify.stuTimeNotify(studySeconds);
            handler.postDelayed(studyTick, 1000);
        };
        centerPlay = new ImageView(context);
        centerPlay.setImageResource(android.R.drawable.ic_media_play);
        centerPlay.setOnClickListener(v -> {
            if (onClickCenterPlayListener != null) onClickCenterPlayListener.onCenterClick();
        });
        addView(centerPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView audioBtn = barButton(context, bar, "音频");
        audioBtn.setOnClickListener(v -> {
            if (audioClickListener != null) audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
        });
        TextView nextBtn = barButton(context, bar, "下一节");
        nextBtn.setOnClickListener(v -> {
            if (onClickNextCourseListener != null) onClickNextCourseListener.onClickNextCourse();
        });
        answerBtn = barButton(context, bar, "提问");
        answerBtn.setOnClickListener(v -> {
            if (answerClickListener != null) answerClickListener.onAnswerClick();
        });
        speedBtn = barButton(context, bar, "倍速");
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private static TextView barButton(Context context, LinearLayout bar, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xffffffff);
        button.setPadding(16, 8, 16, 8);
        bar.addView(button);
        return button;
    }

    @Override
    protected void changeState(int state) {
        super.changeState(state);
        if (handler == null) return;
        // 只在播放时计时
        handler.removeCallbacks(studyTick);
        if (state == CURRENT_STATE_PLAYING) handler.postDelayed(studyTick, 1000);
    }

    /**
     * Plays the URL from the start. Asking the teacher is offered only on a bought course.
     */
    public void startPlay(String url, String title, boolean isBuy) {
        answerBtn.setVisibility(isBuy ? VISIBLE : GONE);
        setUp(url, false, title);
        startPlayLogic();
    }

    /** As startPlay, then from positionMs. */
    public void startSeekToPlay(String url, String title, boolean isBuy, int positionMs) {
        startPlay(url, title, isBuy);
        seekTo(positionMs);
    }

    /** A downloaded file: no teacher to ask. */
    public void startLocalPlay(String url, String title) {
        startPlay(url, title, false);
    }

    /** Resumes a paused video, else plays it again from the start. */
    public void restartPlay() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    public void videoPause() {
        onVideoPause();
    }

    /** Plays the same video again from the start. */
    public void rePlaySingleLoop(String url, String title) {
        setUp(url, false, title);
        startPlayLogic();
    }

    /** The seconds studied while playing. */
    public int getTotalTime() {
        return studySeconds;
    }

    public void destroyHandler() {
        handler.removeCallbacks(studyTick);
    }

    public View getCenterPlay() {
        return centerPlay;
    }

    public View getSpeedBtn() {
        return speedBtn;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setStuTimeNotify(StuTimeNotify stuTimeNotify) {
        this.stuTimeNotify = stuTimeNotify;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }
}
