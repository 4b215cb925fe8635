/*
 * Checks that a free course's replay plays in LocalVideoPlayActivity. replay() signs in user 1,
 * goes from the home screen to the third page of the free-lives pager, waits for the ended lives
 * to load and taps the first row's button. It returns the started video activity after closing the
 * list. The test reads the video widget's private fields by reflection to check its playing state,
 * URL, and fullscreen and lock flags. It then deletes the video's record from the store, so the
 * same route ends in the 视频不存在 toast.
 */
package com.talrivel.shanda.media;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.FreeCourseLiveActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.widget.SampleControlVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DL-8: a recorded replay plays in LocalVideoPlayActivity, fullscreen and locked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

    /** Study tab > 免费体验课 > 往期回放 > the first replay's 看回放. */
    private static LocalVideoPlayActivity replay() {
        // The user id is stored before the home screen opens, so the screens on the route read a
        // signed-in user.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        MainActivity main = Route.home();
        Route.click(Route.tab(main, R.id.main_one_lin).getView().findViewById(R.id.course_free_lin));
        FreeCourseLiveActivity lives = Route.next(main);
        ((ViewPager) lives.findViewById(R.id.coupon_viewpager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag the pager's adapter gives it, "android:switcher:" plus
        // the pager id and the position.
        RecyclerView ended = lives.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.coupon_viewpager + ":2")
                .getView().findViewById(R.id.free_live_recyclerView);
        TestServer.waitFor(() -> ended.getAdapter() != null && ended.getAdapter().getItemCount() > 0);
        Route.click(Downloads.row(ended, 0).findViewById(R.id.history_reservation_tv));
        LocalVideoPlayActivity video = Route.next(lives);
        // Only the list activity is closed; the video activity is returned still open for the
        // caller.
        Downloads.close(lives);
        return video;
    }

    @Test
    public void replayPlaysFullscreenAndLocked() throws Exception {
        StubServer server = TestServer.start();
        server.store.reset();
        LocalVideoPlayActivity activity = replay();
        SampleControlVideo video = activity.findViewById(R.id.local_video_player);
        // The widget keeps its state in a private field, so waitFor polls it by reflection until
        // it reaches playing.
        TestServer.waitFor(() -> (int) ReflectionHelpers.getField(video, "mCurrentState") == SampleControlVideo.CURRENT_STATE_PLAYING);
        // The URL is built from the server's base URL, which shows the activity took it from the
        // server's reply.
        assertEquals(server.baseUrl() + "files/lesson-video.mp4", ReflectionHelpers.getField(video, "mUrl"));
        assertEquals("教育法律法规解读", video.getTitleTextView().getText().toString());

        Route.click(video.getFullscreenButton());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(ReflectionHelpers.getField(video, "mIfCurrentIsFullscreen"));
        // The lock control is found by its view tag rather than an id.
        Route.click(video.findViewWithTag("lock"));
        assertTrue(ReflectionHelpers.getField(video, "mLockCurScreen"));
        Downloads.close(activity);

        // a replay whose code the video service does not know
        server.store.table("media_videos").remove(server.store.find("media_videos", "videoCode", "bc0011"));
        Downloads.close(replay());
        // The toast follows the server's reply, so it is polled rather than read once.
        TestServer.waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
