/*
 * Tests the local download screens, which combine the SDK's DownloadManager, a GreenDao table of
 * OwnDownloadInfo rows and a DownloadService bound through Robolectric. Every test first calls
 * Downloads.service, which empties the table and the download folder and registers the service for
 * binding. Finished downloads are added through the service, while paused or running ones are
 * inserted straight into the table, together with partial files named by their download id plus
 * ".part". Screens are reached as a user through the Me tab or a course's directory, and
 * Downloads.close ends a screen so that it leaves the event bus.
 */
package com.talrivel.shanda.media;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.AudioLocalPlayActivity;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.DownloadSelectActivity;
import com.talrivel.shanda.activity.DownloadedNewActivity;
import com.talrivel.shanda.activity.DownloadingActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MyDownLoadCourseAct;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shanda.course96k.video.Const96k;
import com.talrivel.shanda.fragment.DownloadFragment;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.service.ImplDownloadService;
import com.talrivel.shanda.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DL-1 to DL-5 and DL-10: the downloaded courses, their lessons (a video plays from its file), the unfinished downloads (pause,
 * resume, delete), picking lessons to download, and the downloads tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server's store, which the course directory and the downloads are served
        // from.
        TestServer.start().store.reset();
    }

    /** DL-1, DL-2: the downloaded courses and the unfinished count, kept current; a course's lessons play as video or audio. */
    @Test
    public void downloadedCoursesOpenAndTheirLessonsPlay() {
        ImplDownloadService service = Downloads.service();
        // Three finished lessons: a video and an audio of course 201, and a video of course 203.
        Downloads.seed(service);
        // Inserted as paused rather than through the service, so it counts as one unfinished
        // download, shown as the badge "1".
        OwnDownloadInfo paused = Downloads.lesson(203, 2033, "96k-video-2033", true, "1.2 提问与反馈", 2);
        paused.setStatus(OwnDownloadInfo.STATUS_PAUSE);
        Downloads.dao().insert(paused);
        MyDownLoadCourseAct downloads = Downloads.open(1);
        RecyclerView courses = downloads.findViewById(R.id.downloaded_recyclerView);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals(Downloads.COURSE_201, text(Downloads.row(courses, 0), R.id.downloaded_course_name));
        assertEquals("已下载2节", text(Downloads.row(courses, 0), R.id.downloaded_course_num));
        assertEquals(Downloads.COURSE_203, text(Downloads.row(courses, 1), R.id.downloaded_course_name));
        assertEquals("1", text(downloads.getWindow().getDecorView(), R.id.downloading_num));
        // a download that ends while the screen is shown appears there, and the badge counts what is left
        service.callGoOnDownload("203_2033", "96k-video-2033", true);
        TestServer.waitFor(() -> "已下载2节".equals(text(Downloads.row(courses, 1), R.id.downloaded_course_num)));
        assertEquals(View.GONE, downloads.findViewById(R.id.downloading_num).getVisibility());

        Route.click(Downloads.row(courses, 0));
        DownloadedNewActivity course = Route.next(downloads);
        RecyclerView lessons = course.findViewById(R.id.downloaded_new_recyclerView);
        // A chapter header row and two lessons; lesson names are indented by four spaces and
        // followed by their type in brackets.
        assertEquals(3, lessons.getAdapter().getItemCount());
        assertEquals("第一章 教学设计概述", text(Downloads.row(lessons, 0), R.id.downloaded_dir_name));
        assertEquals("    1.1 什么是教学设计（视频）", text(Downloads.row(lessons, 1), R.id.downloaded_dir_name));
        // a video lesson: the chooser, as video, then as audio
        Route.click(Downloads.row(lessons, 1));
        popupClick(R.id.change_play_video);
        Intent video = shadowOf(course).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("96k-video-2012", video.getStringExtra(Constant.DOWNLOAD_VIDEOCODE));
        LocalVideoPlayActivity player = Robolectric.buildActivity(LocalVideoPlayActivity.class, video).setup().get();
        // The player's private mUrl field, read by reflection, is the SDK's file path for download
        // id 201_2012, so the video plays from its local file.
        assertEquals(DownloadManager.getFilePath("201_2012"), ReflectionHelpers.getField(player.findViewById(R.id.local_video_player), "mUrl"));
        // Ends the player before the next tap so that it does not stay on the event bus.
        Downloads.close(player);
        Route.click(Downloads.row(lessons, 1));
        popupClick(R.id.change_play_audio);
        Intent audio = shadowOf(course).getNextStartedActivity();
        assertEquals(AudioLocalPlayActivity.class.getName(), audio.getComponent().getClassName());
        // The audio intent carries the lesson's parentIndex, which is 1 in seed.
        assertEquals(1, audio.getIntExtra(Constant.PARENT_INDEX, 0));
        // an audio lesson plays as audio at once
        Route.click(Downloads.row(lessons, 2));
        audio = shadowOf(course).getNextStartedActivity();
        assertEquals("96k-audio-2013", audio.getStringExtra(Constant.COURSE_URL_KEY));
        assertEquals("1.2 教学目标的编写", audio.getStringExtra(Constant.CATALOG_NAME));
    }

    /** DL-4: the ticked unfinished downloads go with their files; with nothing ticked (or the ticks cancelled), delete does nothing. */
    @Test
    public void tickedDownloadsAreDeletedWithTheirFiles() throws Exception {
        Downloads.service();
        // Three paused lessons in two courses, each with a 100-byte partial file.
        OwnDownloadInfo[] paused = {Downloads.lesson(201, 2012, "96k-video-2012", true, "1.1 什么是教学设计", 1),
                Downloads.lesson(201, 2013, "96k-audio-2013", false, "1.2 教学目标的编写", 2),
                Downloads.lesson(203, 2032, "96k-video-2032", true, "1.1 开场与问候", 1)};
        for (OwnDownloadInfo info : paused) {
            info.setStatus(OwnDownloadInfo.STATUS_PAUSE);
            Downloads.dao().insert(info);
            Files.write(new File(Const96k.DOWNLOAD_PATH, info.getDownloadId() + ".part").toPath(), new byte[100]);
        }
        MyDownLoadCourseAct downloads = Downloads.open(1);
        Route.click(downloads.findViewById(R.id.my_downloading));
        DownloadingActivity activity = Route.next(downloads);
        RecyclerView list = activity.findViewById(R.id.downloading_recyclerView);
        TextView edit = activity.findViewById(R.id.downloading_edit_btn);
        // Five rows: a title row for each of the two courses, plus the three lessons.
        assertEquals(5, list.getAdapter().getItemCount());

        // Edit mode turns the button into 取消; a delete with nothing ticked keeps all three
        // unfinished downloads.
        Route.click(edit);
        assertEquals("取消", edit.getText().toString());
        Route.click(activity.findViewById(R.id.downloading_del));
        assertEquals(3, DownloadModel.getDownloadingNum());

        // Row 1 is lesson 201_2012. Deleting it removes its table row and its partial file, leaves
        // 4 rows (two titles and two lessons) and ends edit mode.
        Route.click(Downloads.row(list, 1).findViewById(R.id.downloading_ckb));
        Route.click(activity.findViewById(R.id.downloading_del));
        assertNull(Downloads.dao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq("201_2012")).unique());
        assertFalse(new File(Const96k.DOWNLOAD_PATH, "201_2012.part").exists());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.downloading_del).getVisibility());

        // a tick undone by 取消 is not deleted by the next edit's delete
        Route.click(edit);
        // Tick, cancel, then edit again: the cancelled tick must not survive, so the delete
        // removes nothing and 2 remain.
        Route.click(Downloads.row(list, 1).findViewById(R.id.downloading_ckb));
        Route.click(edit);
        Route.click(edit);
        Route.click(activity.findViewById(R.id.downloading_del));
        assertEquals(2, DownloadModel.getDownloadingNum());

        // Select-all removes the rest, along with every file in the folder, then shows the empty
        // text and hides the edit button.
        Route.click(activity.findViewById(R.id.downloading_all_ckb));
        Route.click(activity.findViewById(R.id.downloading_del));
        assertEquals(0, DownloadModel.getDownloadingNum());
        assertEquals(0, new File(Const96k.DOWNLOAD_PATH).list().length);
        assertEquals("没有未完成的下载数据", text(activity.getWindow().getDecorView(), R.id.state_msg));
        assertEquals(View.GONE, edit.getVisibility());
        Downloads.close(activity);
    }

    /** DL-5: the lessons ticked in a bought course's directory are downloaded; a guest is sent to sign in. */
    @Test
    public void pickedLessonsAreDownloaded() throws Exception {
        Downloads.service();
        // User 1, featured row 3, which is course 203; the directory button opens the lesson
        // picker with two lessons.
        CourseDetailActivity course = Downloads.course(1, 3);
        Route.click(course.findViewById(R.id.course_detail_directory_download_rbt));
        DownloadSelectActivity select = Route.next(course);
        RecyclerView lessons = select.findViewById(R.id.download_select_recyclerView);
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertEquals("1.2 提问与反馈（视频）", text(Downloads.row(lessons, 1), R.id.download_select_name));
        Route.click(Downloads.row(lessons, 0).findViewById(R.id.download_select_ckb));
        Route.click(Downloads.row(lessons, 1).findViewById(R.id.download_select_ckb));
        Route.click(select.findViewById(R.id.download_select_btn));
        // The toast and the 下载中 state come before the transfers finish, and the poll after them
        // waits until nothing is unfinished.
        TestServer.waitFor(() -> "已加入下载队列".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载中", text(Downloads.row(lessons, 0), R.id.download_select_state));
        TestServer.waitFor(() -> DownloadModel.getDownloadingNum() == 0);
        byte[] source = Files.readAllBytes(new File("stubs/server/data/files/lesson-video.mp4").toPath());
        // Both lessons are served from the same stub file, so each downloaded file must be
        // byte-equal to it.
        assertArrayEquals(source, Files.readAllBytes(new File(DownloadManager.getFilePath("203_2032")).toPath()));
        assertArrayEquals(source, Files.readAllBytes(new File(DownloadManager.getFilePath("203_2033")).toPath()));
        // The downloaded data is keyed by the course id as a string.
        assertEquals(2, DownloadModel.getDownloadedData().get("203").getNum());
        Downloads.close(course);

        // As the default guest id, the same button starts LoginActivity instead of the picker.
        CourseDetailActivity guest = Downloads.course(Constant.USERDEFAULTID, 3);
        Route.click(guest.findViewById(R.id.course_detail_directory_download_rbt));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        Downloads.close(guest);
    }

    /** DL-10, launched directly: only the unused FragmentFactory lists the downloads tab. */
    @Test
    public void downloadsTabShowsTheDownloadedCourses() {
        // Three finished lessons in two courses, and nothing unfinished, so the badge is hidden.
        Downloads.seed(Downloads.service());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadFragment fragment = DownloadFragment.getInstance();
        // commitNow adds the fragment synchronously, so its views exist as soon as it returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView courses = fragment.getView().findViewById(R.id.downloaded_recyclerView);
        assertEquals(2, courses.getAdapter().getItemCount());
        // Row 1 is course 203, with its single lesson.
        assertEquals("已下载1节", text(Downloads.row(courses, 1), R.id.downloaded_course_num));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.downloading_num).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void popupClick(int id) {
        // Clicks a view in the popup window that was shown last, such as the play chooser.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Route.click(content.findViewById(id));
    }

    /**
     * DL-3: a tap pauses a running download (a tap on its course's title does nothing) and resumes
     * it from its partial file; the cache and the free space are shown; none left shows so.
     */
    @Test
    public void downloadIsPausedAndResumed() throws Exception {
        Downloads.service();
        // Marked as downloading, with a partial file holding the first 20480 bytes of the source,
        // which the screen shows as 20.00KB.
        OwnDownloadInfo running = Downloads.lesson(201, 2012, "96k-video-2012", true, "1.1 什么是教学设计", 1);
        running.setStatus(OwnDownloadInfo.STATUS_DOWNLOADING);
        Downloads.dao().insert(running);
        byte[] source = Files.readAllBytes(new File("stubs/server/data/files/lesson-video.mp4").toPath());
        Files.write(new File(Const96k.DOWNLOAD_PATH, "201_2012.part").toPath(), Arrays.copyOf(source, 20480));

        MyDownLoadCourseAct downloads = Downloads.open(1);
        Route.click(downloads.findViewById(R.id.my_downloading));
        DownloadingActivity activity = Route.next(downloads);
        View decor = activity.getWindow().getDecorView();
        assertEquals("20.00KB", text(decor, R.id.caching_space));
        // Free space depends on the host machine, so only the unit's last letter is checked.
        assertTrue(text(decor, R.id.usable_space).endsWith("B"));
        RecyclerView list = activity.findViewById(R.id.downloading_recyclerView);
        assertEquals("下载中", text(Downloads.row(list, 1), R.id.downloading_status));
        // Row 0 is the course's title row, and row 1 is the running lesson.
        Route.click(Downloads.row(list, 0)); // the course's title row: nothing happens
        assertEquals("下载中", text(Downloads.row(list, 1), R.id.downloading_status));
        Route.click(Downloads.row(list, 1));
        assertEquals("已暂停", text(Downloads.row(list, 1), R.id.downloading_status));

        // The second tap resumes from the partial file; the finished file must equal the source,
        // and the cache figure grows to its whole size.
        Route.click(Downloads.row(list, 1));
        TestServer.waitFor(() -> DownloadModel.getDownloadingNum() == 0);
        assertArrayEquals(source, Files.readAllBytes(new File(DownloadManager.getFilePath("201_2012")).toPath()));
        assertEquals("64.00KB", text(decor, R.id.caching_space));
        assertEquals("没有未完成的下载数据", text(decor, R.id.state_msg));
        Downloads.close(activity);
    }
}
