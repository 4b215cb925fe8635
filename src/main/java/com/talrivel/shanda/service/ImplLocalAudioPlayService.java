/*
 * One binder owns at most one MediaPlayer: callPlayCourse releases the old one, prepares a new one
 * synchronously and starts it, and startPlay then runs a progress task on the main thread. Pause,
 * completion and release cancel that task. The loop flags live on the binder, so a choice made
 * between tracks applies to the next player.
 */
package com.talrivel.shanda.service;

import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talrivel.shanda.entity.CourseAudioMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Binder of the offline audio service: plays a local file and reports on EventBus, as
 * android.os.Message what 6 (playing), 7 (paused), 10 (ended) and 11 (ended in list loop: next),
 * and every second a CourseAudioMessage with the length and position in ms.
 */
public class ImplLocalAudioPlayService extends Binder {

    /**
     * Main-looper handler, so progress posts run on the main thread whichever thread calls the
     * binder.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean listLoop;
    /**
     * Each loop call sets one of the two flags and clears the other, so at most one is true; both
     * start false.
     */
    private boolean singleLoop;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling once the player is gone or paused, which ends the loop
            // by itself.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                EventBus.getDefault().post(new CourseAudioMessage(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition()));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void callPlayCourse(String url) {
        release();
        mediaPlayer = new MediaPlayer();
        // With looping on, MediaPlayer does not call the completion listener, so single loop posts
        // no end code.
        mediaPlayer.setLooping(singleLoop);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                // Example: with listLoop true a finished track posts 11, otherwise 10.
                post(listLoop ? 11 : 10);
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // prepare() is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.e("zq", "音频播放失败: " + url, e);
            release();
            post(10);
            return;
        }
        startPlay();
    }

    public void callPauseCourse() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progress);
            post(7);
        }
    }

    public void callrePlayCourse() {
        // After the track has completed, start() plays it again from the beginning.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            startPlay();
        }
    }

    public void callListLoopCourse() {
        listLoop = true;
        singleLoop = false;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(false);
        }
    }

    public void callSingleLoopCourse() {
        listLoop = false;
        singleLoop = true;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
        }
    }

    public void callSeekToPosition(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void startPlay() {
        mediaPlayer.start();
        post(6);
        // Removing first keeps a repeated startPlay from running two progress loops.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private static void post(int what) {
        Message message = Message.obtain();
        message.what = what;
        EventBus.getDefault().post(message);
    }
}
