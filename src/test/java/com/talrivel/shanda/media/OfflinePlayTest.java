/*
 * Drives the downloaded-audio players under Robolectric. Each test reaches a player screen,
 * advances the main looper's clock so playback and timers run, and then checks the visible
 * controls, the title and the toasts. setUp resets the server store and seeds the downloads. It
 * also makes every shadow MediaPlayer report a 60-second duration, and hands binds to
 * LocalAudioPlayService a binder from a service built in-process, so the player can bind without a
 * running service. The first two tests reopen the player through player(), and every activity they
 * open goes to Downloads.close before the next one opens. The third test starts the older player
 * directly by intent.
 */
package com.talrivel.shanda.media;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.AudioLocalPlayActivity;
import com.talrivel.shanda.activity.DownloadedNewActivity;
import com.talrivel.shanda.activity.MyDownLoadCourseAct;
import com.talrivel.shanda.course96k.LocalAudioPlayActivity;
import com.talrivel.shanda.service.LocalAudioPlayService;
import com.talrivel.shanda.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DL-6, DL-7, DL-9: downloaded lessons played as audio, with pause, seek, loops and moving between
 * lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayTest {

    @Before
    public void setUp() throws Exception {
        // Resetting the store first keeps records changed by an earlier test out of this one.
        TestServer.start().store.reset();
        Downloads.seed(Downloads.service());
        // every downloaded file plays for a minute (MediaPlayer decodes nothing here)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Maps the bind intent to a component name and to the binder of a LocalAudioPlayService
        // created here, so the player's bindService receives that in-process binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LocalAudioPlayService.class),
                new ComponentName(app, LocalAudioPlayService.class), Robolectric.buildService(LocalAudioPlayService.class).create().get().onBind(null));
    }

    /** Me tab > 我的课程 > 下载 > 小学语文教学设计精品课 > 1.2 教学目标的编写, an audio lesson. */
    private static AudioLocalPlayActivity player() {
        // The player is reached through the same UI path as the Javadoc: row 0 of the downloaded
        // list is the course, and row 2 of the course's list is lesson 1.2.
        MyDownLoadCourseAct downloads = Downloads.open(1);
        Route.click(Downloads.row(downloads.findViewById(R.id.downloaded_recyclerView), 0));
        // Route.next can only return the started activity after the click that starts it, so click
        // and next stay in this order.
        DownloadedNewActivity course = Route.next(downloads);
        Route.click(Downloads.row(course.findViewById(R.id.downloaded_new_recyclerView), 2));
        return Route.next(course);
    }

    /**
     * Moves the main looper's clock forward by whole seconds and runs every callback that falls
     * due, which is how playback progress and the shadow player's completion advance in these
     * tests.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean playing(android.app.Activity activity) {
        // Both conditions are needed: the pause button shown and the play button gone together
        // mean playing.
        return activity.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.audio_play).getVisibility() == View.GONE;
    }

    /** DL-6: the lesson plays offline; pause, play, seek and the single loop; a lost file is reported and the player left. */
    @Test
    public void downloadedLessonPlaysOffline() {
        AudioLocalPlayActivity player = player();
        // One second lets the player's prepare and start callbacks run before the controls are
        // read.
        idle(1);
        assertTrue(playing(player));
        assertEquals("1.2 教学目标的编写", text(player, R.id.audioplay_courseName));
        // 01:00 is the 60000 ms duration that setUp gives every file, shown as minutes and
        // seconds.
        assertEquals("01:00", text(player, R.id.audioplay_all_time));

        Route.click(player.findViewById(R.id.audio_pause));
        assertEquals(View.VISIBLE, player.findViewById(R.id.audio_play).getVisibility());
        Route.click(player.findViewById(R.id.audio_play));
        assertTrue(playing(player));
        SeekBar seekBar = player.findViewById(R.id.audio_seekBar);
        seekBar.setProgress(50000);
        // setProgress alone is only a change of the bar; calling onStopTrackingTouch imitates the
        // end of a user's drag, so the player takes the new position.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(2);
        // The bar started at 50000 ms and played on for 2 seconds, so it reads at least 50000 with
        // about 8 seconds of the 60 left.
        assertTrue(seekBar.getProgress() >= 50000);
        // one loop: at its end the lesson starts again
        Route.click(player.findViewById(R.id.audioplay_single_loop));
        // From about 52 s, 20 more seconds pass the 60 s end. With the single loop on, the lesson
        // restarts, so progress is near 12000, below 20000.
        idle(20);
        assertTrue(playing(player));
        assertTrue(seekBar.getProgress() < 20000);
        // volume keys leave the player open
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key must not close the activity, so isFinishing stays false.
        assertFalse(player.isFinishing());
        Downloads.close(player);

        // the play service still runs when the player opens: it is bound all the same
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // Registering the service as running with the ActivityManager shadow makes the player see
        // it already started when it opens.
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), LocalAudioPlayService.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        // The player must still bind and play although the service is reported as running.
        player = player();
        idle(1);
        assertTrue(playing(player));
        Downloads.close(player);

        // a lost file: the back arrow and the Back key still leave
        new File(DownloadManager.getFilePath("201_2013")).delete();
        AudioLocalPlayActivity lost = player();
        assertEquals("该下载文件已经损坏,请重新下载!", ShadowToast.getTextOfLatestToast());
        Route.click(lost.findViewById(R.id.audio_play_title_back));
        // The back arrow of the title bar finishes the activity even though nothing could play.
        assertTrue(lost.isFinishing());
        Downloads.close(lost);
        // A fresh player is opened because the previous one is already finishing, so the Back key
        // is tested on its own.
        lost = player();
        lost.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(lost.isFinishing());
        Downloads.close(lost);
    }

    /** DL-7: previous, next, a lesson of the directory, the next one at a lesson's end in the list loop, the single loop kept. */
    @Test
    public void otherLessonsArePlayedInTurn() {
        AudioLocalPlayActivity player = player();
        idle(1);
        // Last from lesson 1.2 moves to 1.1, and the title changes at once on the click.
        Route.click(player.findViewById(R.id.audio_play_last));
        assertEquals("1.1 什么是教学设计", text(player, R.id.audioplay_courseName));
        idle(1);
        assertTrue(playing(player));
        Route.click(player.findViewById(R.id.audio_play_next));
        assertEquals("1.2 教学目标的编写", text(player, R.id.audioplay_courseName));
        // Next from 1.1 gave 1.2. A second next finds no later lesson, so only the toast is
        // checked.
        Route.click(player.findViewById(R.id.audio_play_next));
        assertEquals("没有可以播放的课程", ShadowToast.getTextOfLatestToast());

        Route.click(player.findViewById(R.id.audio_play_directory));
        // The directory opens as a PopupWindow, read here from the application shadow's latest
        // popup.
        View directory = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView lessons = directory.findViewById(R.id.local_dir_recyclerView);
        // Row 0 is an entry with no audio, so it only raises a toast. Row 1 is lesson 1.1.
        Route.click(Downloads.row(lessons, 0));
        assertEquals("该视频没有可以播放的音频内容", ShadowToast.getTextOfLatestToast());
        Route.click(Downloads.row(lessons, 1));
        assertEquals("1.1 什么是教学设计", text(player, R.id.audioplay_courseName));
        idle(1);

        Route.click(player.findViewById(R.id.audioplay_loop));
        // Lesson 1.1 lasts 60 s, so 61 seconds carries it past its end, and the list loop moves to
        // the next lesson, 1.2.
        idle(61);
        assertEquals("1.2 教学目标的编写", text(player, R.id.audioplay_courseName));
        idle(1);
        assertTrue(playing(player));
        // the single loop holds for the lesson moved to
        Route.click(player.findViewById(R.id.audioplay_single_loop));
        Route.click(player.findViewById(R.id.audio_play_last));
        // The single loop is on and playback is back on 1.1. Sixty-two seconds covers the 60 s
        // lesson once plus about 2 s, so the title stays 1.1 and progress is near 2000, below
        // 10000.
        idle(62);
        assertEquals("1.1 什么是教学设计", text(player, R.id.audioplay_courseName));
        assertTrue(((SeekBar) player.findViewById(R.id.audio_seekBar)).getProgress() < 10000);
        Downloads.close(player);
    }

    /** DL-9, launched directly: no line of the app opens this older player. */
    @Test
    public void olderPlayerPlaysAndMovesBetweenLessons() {
        // These extras stand in for the route's choice: the course, the lesson name, the key of
        // its file and parent index 2, the same lesson 1.2 that player() reaches.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAudioPlayActivity.class)
                .putExtra(Constant.COURSE_NAME, Downloads.COURSE_201).putExtra(Constant.CATALOG_NAME, "1.2 教学目标的编写")
                .putExtra(Constant.COURSE_URL_KEY, "96k-audio-2013").putExtra(Constant.PARENT_INDEX, 2);
        // setup() runs the activity through create, start and resume before it is used.
        LocalAudioPlayActivity player = Robolectric.buildActivity(LocalAudioPlayActivity.class, intent).setup().get();
        idle(1);
        assertTrue(playing(player));
        Route.click(player.findViewById(R.id.audio_pause));
        assertEquals(View.VISIBLE, player.findViewById(R.id.audio_play).getVisibility());
        Route.click(player.findViewById(R.id.audio_play_last));
        assertEquals("1.1 什么是教学设计", text(player, R.id.audioplay_courseName));
        // Moving to another lesson plays it even though the previous one was paused.
        assertTrue(playing(player));
        Route.click(player.findViewById(R.id.audio_play_next));
        // The first next returns to 1.2; the second finds no later lesson and shows the toast.
        Route.click(player.findViewById(R.id.audio_play_next));
        assertEquals("没有可以播放的课程", ShadowToast.getTextOfLatestToast());

        Route.click(player.findViewById(R.id.audio_play_directory));
        // This older player shows its list as a view in its own layout, not as a popup, so
        // visibility is checked directly.
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_list_dialog).getVisibility());
        Route.click(Downloads.row(player.findViewById(R.id.player_list), 1));
        assertEquals("1.1 什么是教学设计", text(player, R.id.audioplay_courseName));
        // Choosing a row both switches the lesson and hides the list.
        assertEquals(View.GONE, player.findViewById(R.id.player_list_dialog).getVisibility());
        Downloads.close(player);
    }
}
