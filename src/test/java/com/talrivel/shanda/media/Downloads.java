package com.talrivel.shanda.media;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.MainActivity;
import com.talrivel.shanda.activity.MyCourseAct;
import com.talrivel.shanda.activity.MyDownLoadCourseAct;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shanda.course96k.video.Const96k;
import com.talrivel.shanda.me.MeTab;
import com.talrivel.shanda.service.DownloadService;
import com.talrivel.shanda.service.ImplDownloadService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The download table, the download service and the way to the downloads, as the media tests use them.
 */
public final class Downloads {

    static final String COURSE_201 = "小学语文教学设计精品课";
    static final String COURSE_203 = "中学英语口语课";

    private Downloads() {
    }

    static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /**
     * Empties the download table and folder, and gives the download service that the home screen
     * binds at start.
     */
    static ImplDownloadService service() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager.init(Const96k.DOWNLOAD_PATH, null);
        for (OwnDownloadInfo info : dao().loadAll()) {
            DownloadManager.delete(info.getDownloadId());
        }
        dao().deleteAll();
        ImplDownloadService service = (ImplDownloadService) Robolectric.buildService(DownloadService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service);
        return service;
    }

    /** A lesson of the seed courses as DownloadSelectActivity records it (id course_catalog). */
    static OwnDownloadInfo lesson(int courseId, int catalogId, String code, boolean video, String catalogName, int parentIndex) {
        return new OwnDownloadInfo(null, courseId + "_" + catalogId, code, video, 0, 0, 0, String.valueOf(courseId),
                courseId == 201 ? COURSE_201 : COURSE_203, 0, courseId == 201 ? "第一章 教学设计概述" : "第一章 课堂用语", catalogName, parentIndex, null, false);
    }

    /** Two lessons of course 201 (a video and an audio) and one of course 203, downloaded. */
    static void seed(ImplDownloadService service) {
        service.callAddDownload(lesson(201, 2012, "96k-video-2012", true, "1.1 什么是教学设计", 1));
        service.callAddDownload(lesson(201, 2013, "96k-audio-2013", false, "1.2 教学目标的编写", 2));
        service.callAddDownload(lesson(203, 2032, "96k-video-2032", true, "1.1 开场与问候", 1));
        TestServer.waitFor(() -> dao().queryBuilder().where(OwnDownloadInfoDao.Properties.Status.eq(OwnDownloadInfo.STATUS_FINISH)).count() == 3);
    }

    /** Me tab > 我的课程 > 下载, as the user. */
    static MyDownLoadCourseAct open(int userId) {
        MyCourseAct courses = MeTab.open(userId, R.id.me_my_course);
        Route.click(courses.findViewById(R.id.to_down));
        return Route.next(courses);
    }

    /** Launcher > study tab > the featured course (study_home.choice: 201, 101, 202, 203), with its directory. */
    public static CourseDetailActivity course(int userId, int row) {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        MainActivity main = Route.home();
        shadowOf(main).clearNextStartedActivities();
        RecyclerView featured = Route.tab(main, R.id.main_one_lin).getView().findViewById(R.id.rec_course_selected);
        TestServer.waitFor(() -> featured.getAdapter() != null && featured.getAdapter().getItemCount() > row);
        Route.click(row(featured, row));
        CourseDetailActivity course = Route.next(main);
        RecyclerView directory = course.findViewById(R.id.course_detail_directory_recyclerView);
        TestServer.waitFor(() -> directory.getAdapter() != null && directory.getAdapter().getItemCount() > 0);
        return course;
    }

    /** Ends a screen, so that it leaves the event bus and lets its services go. */
    public static void close(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** The row's view, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
