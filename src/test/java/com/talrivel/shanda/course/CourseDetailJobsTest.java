package com.talrivel.shanda.course;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.shanda.activity.AudioPlayActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.widget.SampleControlVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/**
 * CRS-16 to CRS-23: open a recorded course, play, next, audio and back, ask, full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    @After
    public void tearDown() {
        CourseUi.closeAll();
    }

    @Test
    public void boughtCourseOpensAndPlays() {
        CourseDetailActivity activity = CourseUi.open(203);
        assertEquals(3, CourseUi.rows(activity));
        SampleControlVideo player = activity.findViewById(R.id.detail_player);
        player.getCenterPlay().performClick();
        TestServer.waitFor(() -> "1.1 开场与问候".equals(player.getTitleTextView().getText().toString()));
        assertTrue(ReflectionHelpers.<String>getField(player, "mUrl").endsWith("files/lesson-video.mp4"));

        // CRS-21: after 3 s as audio, then back to the video at the same place
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CourseUi.withText(player, "音频").performClick();
        ShadowActivity.IntentForResult toAudio = shadowOf(activity).getNextStartedActivityForResult();
        AudioPlayActivity audio = CourseUi.next(activity);
        int position = audio.getIntent().getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        assertTrue(position >= 3000);
        player.onVideoPause(); // as the course screen does when the audio screen covers it
        audio.findViewById(R.id.audio_play_back_to_videoplay).performClick();
        shadowOf(activity).receiveResult(toAudio.intent, shadowOf(audio).getResultCode(), shadowOf(audio).getResultIntent());
        TestServer.waitFor(() -> ReflectionHelpers.<Integer>getField(player, "mCurrentState") == SampleControlVideo.CURRENT_STATE_PLAYING);
        assertTrue(player.getCurrentPositionWhenPlaying() >= position);
        assertTrue(player.getCurrentPositionWhenPlaying() < position + 1000);

        // CRS-19: the next lesson
        CourseUi.withText(player, "下一节").performClick();
        TestServer.waitFor(() -> "1.2 提问与反馈".equals(player.getTitleTextView().getText().toString()));

        // CRS-22: this course's teacher answers no questions
        CourseUi.withText(player, "提问").performClick();
        assertEquals("当前课程讲师不允许提问", ShadowToast.getTextOfLatestToast());

        // CRS-23: full screen turns to landscape; Back first leaves it
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        // leaving saves the study record of the lesson
        CourseUi.closeAll();
        TestServer.waitFor(() -> server.store.find("course_study_records", "catalogId", "2033") != null);
    }

    /** CRS-16: a course opened and left unplayed adds no lesson to the study tab's last lesson. */
    @Test
    public void courseLeftUnplayedIsNoPlay() {
        CourseUi.open(202);
        CourseUi.closeAll();
        TestServer.settle();
        View study = Route.tab(CourseUi.home(), R.id.main_one_lin).getView();
        TestServer.waitFor(() -> ((TextView) study.findViewById(R.id.last_history_title)).length() > 0);
        assertEquals("1.2 教学目标的编写", ((TextView) study.findViewById(R.id.last_history_name)).getText().toString());
    }

    @Test
    public void courseWithoutIdOrLessonsSaysSo() {
        // no route opens a course without an id: every list passes its row's id
        CourseDetailActivity activity = CourseUi.start(CourseDetailActivity.class);
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.course_detail_viewpager).getParent();
        assertEquals("没有有效的课程", ((TextView) frame.getChildAt(1).findViewById(R.id.state_msg)).getText().toString());

        // CRS-29: a course without lessons (the featured live course) says so in its directory tab
        CourseDetailActivity live = CourseUi.enter(101);
        TestServer.waitFor(() -> CourseUi.withText(live.getWindow().getDecorView(), "暂无目录课程") != null);
    }
}
