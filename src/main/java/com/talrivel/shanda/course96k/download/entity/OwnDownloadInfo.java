/*
 * Holds one row of the OWN_DOWNLOAD_INFO table as plain fields with getters and setters.
 * OwnDownloadInfoDao builds it from a cursor through the full constructor or refills it through
 * the setters, and writes it back by binding each getter in column order. The status field takes
 * one of the STATUS_ constants, and progress is tracked against total.
 */
package com.talrivel.shanda.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One downloaded or downloading lesson (greenDAO entity). downloadId names the SDK's task and
 * file; url is the lesson's video code (also for an audio lesson). parentIndex is the lesson's
 * place in the course's play order; chapterName is empty for a lesson at the top level.
 */
@Entity
public class OwnDownloadInfo {

    /** 暂停 */
    public static final int STATUS_PAUSE = 2;
    /** 下载中 */
    public static final int STATUS_DOWNLOADING = 3;
    /** 已完成 */
    public static final int STATUS_FINISH = 4;
    /** 下载失败 */
    public static final int STATUS_ERROR = 5;
    /** 等待中 */
    public static final int STATUS_WAIT = 6;
    /** 退出时中断 */
    public static final int STATUS_STOP = 8;

    /**
     * Null until the row is inserted; OwnDownloadInfoDao.updateKeyAfterInsert then sets it to the
     * new row id, and hasKey tests this field to tell saved rows from new ones.
     */
    @Id(autoincrement = true)
    private Long id;
    private String downloadId;
    private String url;
    /**
     * Stored in the VIDEO column as INTEGER 1 for true and 0 for false.
     */
    private boolean video;
    /**
     * Meant to hold one of the STATUS_ constants; the column is NOT NULL and an object made with
     * the no-argument constructor holds 0, which matches none of them until a status is set.
     */
    private int status;
    /**
     * progress and total are primitive longs, so their columns are NOT NULL and a value never set
     * reads back as 0, not null.
     */
    private long progress;
    private long total;
    private String courseId;
    private String courseName;
    private int courseIndex;
    private String chapterName;
    private String catalogName;
    /**
     * A primitive int like courseIndex, so it is stored as NOT NULL and defaults to 0 when never
     * set.
     */
    private int parentIndex;
    private String imageUrl;
    /**
     * Stored as 1 or 0 in the CHECKED column; its getter is named getChecked rather than
     * isChecked, and the DAO calls it by that name.
     */
    private boolean checked;

    /**
     * Parameter order matches the DAO's column indexes 0 to 14, and readEntity passes cursor
     * values in exactly this order, so a new field must be added at the same place in both.
     */
    public OwnDownloadInfo(Long id, String downloadId, String url, boolean video, int status, long progress, long total,
                           String courseId, String courseName, int courseIndex, String chapterName, String catalogName,
                           int parentIndex, String imageUrl, boolean checked) {
        this.id = id;
        this.downloadId = downloadId;
        this.url = url;
        this.video = video;
        this.status = status;
        this.progress = progress;
        this.total = total;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseIndex = courseIndex;
        this.chapterName = chapterName;
        this.catalogName = catalogName;
        this.parentIndex = parentIndex;
        this.imageUrl = imageUrl;
        this.checked = checked;
    }

    /**
     * Leaves id null, so the DAO treats the object as a new row on insert; numbers start at 0,
     * booleans at false and strings at null.
     */
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
