/*
 * Reads and updates the local greenDAO table of OwnDownloadInfo rows and shapes it into the lists
 * the download screens bind. Every method goes through query, which splits rows by whether status
 * equals STATUS_FINISH and sorts them by course id, then parent index, so rows of one course sit
 * together in lesson order. Unfinished rows feed the sectioned list, the tick flags and the count;
 * finished rows feed the per-course counts and one course's chapter tree. Both static collections
 * are shared by all callers.
 */
package com.talrivel.shanda.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shanda.entity.DownloadedChildEntity;
import com.talrivel.shanda.entity.DownloadedEntity;
import com.talrivel.shanda.entity.DownloadedParentEntity;
import com.talrivel.shanda.entity.DownloadingNewEntity;
import com.talrivel.shanda.entity.DownloadingSection;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download table as the download screens show it: the unfinished downloads as a list with a
 * title row per course, the finished ones by course, and one course's finished lessons as a
 * directory.
 */
public class DownloadModel {

    /** Refilled by every getDownloadingSectionList; the downloading screen's adapter holds it. */
    private static final List<DownloadingSection> downloadingSectionList = new ArrayList<>();
    /** One course's directory, rebuilt only when its finished lessons change, so marks on it stay. */
    private static final Map<String, ArrayList<MultiItemEntity>> downloadLists = new HashMap<>();
    /**
     * Per course name, the finished lessons' download ids joined with '/' in query order, such as
     * "d1/d2/"; getDownloadList compares a freshly built string with this one to decide whether to
     * rebuild.
     */
    private static final Map<String, String> downloadListKeys = new HashMap<>();

    /**
     * Fetched from GreenDaoManager on each use rather than held in a field.
     */
    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /**
     * true keeps rows whose status equals STATUS_FINISH and false keeps rows whose status is not
     * equal to it. The sort is what lets getDownloadingSectionList emit one title per run of a
     * course and getDownloadList lay lessons out in play order.
     */
    private static QueryBuilder<OwnDownloadInfo> query(boolean finished) {
        QueryBuilder<OwnDownloadInfo> builder = dao().queryBuilder();
        if (finished) {
            builder.where(OwnDownloadInfoDao.Properties.Status.eq(OwnDownloadInfo.STATUS_FINISH));
        } else {
            builder.where(OwnDownloadInfoDao.Properties.Status.notEq(OwnDownloadInfo.STATUS_FINISH));
        }
        return builder.orderAsc(OwnDownloadInfoDao.Properties.CourseId, OwnDownloadInfoDao.Properties.ParentIndex);
    }

    /**
     * Only unfinished rows change, one update each, so a later getDownloadingCheckDatas returns
     * all of their ids or none.
     */
    public static void setDownloadingListAllChecked(boolean checked) {
        OwnDownloadInfoDao dao = dao();
        for (OwnDownloadInfo info : query(false).list()) {
            info.setChecked(checked);
            dao.update(info);
        }
    }

    /**
     * Clears and refills the shared list and returns that same object, so a list from an earlier
     * call changes too. A title row comes before the first row and wherever the course name
     * differs from the previous one: rows of A, A, B give title A, A, A, title B, B.
     */
    public static List<DownloadingSection> getDownloadingSectionList(boolean isShowDel) {
        downloadingSectionList.clear();
        String courseName = null;
        for (OwnDownloadInfo info : query(false).list()) {
            // The isEmpty test gives the first row a title even when its course name is null,
            // since TextUtils.equals(null, null) is true.
            if (downloadingSectionList.isEmpty() || !TextUtils.equals(courseName, info.getCourseName())) {
                courseName = info.getCourseName();
                downloadingSectionList.add(new DownloadingSection(true, courseName));
            }
            downloadingSectionList.add(new DownloadingSection(new DownloadingNewEntity(info, isShowDel)));
        }
        return downloadingSectionList;
    }

    /** The ids of the ticked unfinished downloads. */
    public static ArrayList<String> getDownloadingCheckDatas() {
        ArrayList<String> ids = new ArrayList<>();
        for (OwnDownloadInfo info : query(false).where(OwnDownloadInfoDao.Properties.Checked.eq(true)).list()) {
            ids.add(info.getDownloadId());
        }
        return ids;
    }

    public static int getDownloadingNum() {
        // count() returns a long, narrowed here to int.
        return (int) query(false).count();
    }

    /** The courses with finished lessons, by course id. */
    public static Map<String, DownloadedEntity> getDownloadedData() {
        // LinkedHashMap keeps the first-seen order, ascending course id. A course's name and index
        // come from its first finished row, and num is raised by one for each finished row of that
        // course.
        Map<String, DownloadedEntity> courses = new LinkedHashMap<>();
        for (OwnDownloadInfo info : query(true).list()) {
            DownloadedEntity course = courses.get(info.getCourseId());
            if (course == null) {
                course = new DownloadedEntity(info.getCourseId(), info.getCourseName(), info.getCourseIndex());
                courses.put(info.getCourseId(), course);
            }
            course.setNum(course.getNum() + 1);
        }
        return courses;
    }

    /**
     * The finished lessons of a course in play order: top-level lessons, and chapters holding
     * theirs. The same list is returned until a lesson of the course finishes or is deleted.
     */
    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        // Rows are matched by course name, not id. Because the key lists the ids in order, a
        // lesson finishing, being deleted or changing place forces a rebuild; an equal key returns
        // the cached list as is.
        List<OwnDownloadInfo> infos = query(true).where(OwnDownloadInfoDao.Properties.CourseName.eq(courseName)).list();
        StringBuilder key = new StringBuilder();
        for (OwnDownloadInfo info : infos) {
            key.append(info.getDownloadId()).append('/');
        }
        ArrayList<MultiItemEntity> list = downloadLists.get(courseName);
        if (list != null && key.toString().equals(downloadListKeys.get(courseName))) {
            return list;
        }
        list = new ArrayList<>();
        Map<String, DownloadedParentEntity> chapters = new HashMap<>();
        for (OwnDownloadInfo info : infos) {
            String chapterName = info.getChapterName();
            // A null or empty chapter name makes the lesson a top-level item.
            if (TextUtils.isEmpty(chapterName)) {
                list.add(new DownloadedParentEntity(info.getCatalogName(), info.getParentIndex(), info.getUrl(), info.isVideo(), info.getDownloadId(), info.getImageUrl()));
            } else {
                DownloadedParentEntity chapter = chapters.get(chapterName);
                // A chapter item is made at its first lesson and placed where that lesson falls,
                // with index -1, no url or id, not a video, and that lesson's image. Later lessons
                // join it even past top-level ones: L1, X:L2, L3, X:L4 gives L1, X{L2, L4}, L3.
                if (chapter == null) {
                    chapter = new DownloadedParentEntity(chapterName, -1, null, false, null, info.getImageUrl());
                    chapters.put(chapterName, chapter);
                    list.add(chapter);
                }
                chapter.getSubItems().add(new DownloadedChildEntity(info.getCatalogName(), info.getParentIndex(), info.getUrl(), info.isVideo(), info.getDownloadId(), info.getImageUrl()));
            }
        }
        downloadLists.put(courseName, list);
        downloadListKeys.put(courseName, key.toString());
        return list;
    }
}
