package com.talrivel.shanda.media;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.DownloadingActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyCourseAct;
import com.talrivel.shanda.activity.MyDownLoadCourseAct;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.video.Const96k;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.service.DownloadService;
import com.talrivel.shanda.service.ImplDownloadService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NoDoubleClickUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** DL-3: a paused lesson is resumed from its partial file by a tap in DownloadingActivity. */
    @Test
    public void lessonDownloadsWithPauseAndResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager.init(Const96k.DOWNLOAD_PATH, null);
        DownloadManager.delete("201_1");
        GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().deleteAll();
        // the download service that the home screen binds, in place of a binding that an earlier home left
        ImplDownloadService service = (ImplDownloadService) Robolectric.buildService(DownloadService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service);
        DownloadBinder.getInstance(app).stopService();
        PreferencesUtils.putInt(app, Constant.USERIDKEY, 1);
        MainActivity main = Route.home();
        shadowOf(main).clearNextStartedActivities(); // the storage prompt, which Route.next would take

        service.callAddDownload(new OwnDownloadInfo(null, "201_1", "96k-video-2012", true, 0, 0, 0, "201", "小学语文教学设计精品课",
                0, "", "第一课", 1, null, false));
        service.callPauseDownload("201_1", "96k-video-2012", true);
        // the partial file that an earlier pause left
        byte[] source = Files.readAllBytes(new File("stubs/server/data/files/lesson-video.mp4").toPath());
        Files.write(new File(Const96k.DOWNLOAD_PATH, "201_1.part").toPath(), Arrays.copyOf(source, 20000));

        // Me tab > 我的课程 > 下载 > 下载中
        Fragment me = Route.tab(main, R.id.main_five_lin);
        TestServer.waitFor(() -> "李老师".equals(((TextView) me.getView().findViewById(R.id.me_nickName)).getText().toString()));
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        Route.click(me.getView().findViewById(R.id.me_my_course));
        MyCourseAct courses = Route.next(main);
        Route.click(courses.findViewById(R.id.to_down));
        MyDownLoadCourseAct downloads = Route.next(courses);
        Route.click(downloads.findViewById(R.id.my_downloading));
        DownloadingActivity activity = Route.next(downloads);
        assertNull(DownloadManager.getFilePath("201_1"));
        RecyclerView list = activity.findViewById(R.id.downloading_recyclerView);
        assertEquals("已暂停", ((TextView) list.getChildAt(1).findViewById(R.id.downloading_status)).getText().toString());

        list.getChildAt(1).performClick();
        TestServer.waitFor(() -> DownloadModel.getDownloadingNum() == 0);

        assertArrayEquals(source, Files.readAllBytes(new File(DownloadManager.getFilePath("201_1")).toPath()));
        assertEquals(1, DownloadModel.getDownloadedData().get("201").getNum());
        assertEquals("没有未完成的下载数据", ((TextView) activity.findViewById(R.id.state_msg)).getText().toString());
    }
}
