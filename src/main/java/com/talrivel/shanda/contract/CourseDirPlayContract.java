/*
 * Course directory and playback contract. The directory arrives as a DirectoryEntity on success,
 * but its error callback hands over a DirectoryNewCatalogEntity rather than a message. Playing a
 * lesson takes two requests: checkPlay, answered with a PlayInfoEntity, and getVideoPlayCode with
 * a sign string, answered with a VideoPlayCodeEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;

/**
 * 课程目录与播放: the course's directory, the check before a lesson plays and its play code.
 */
public interface CourseDirPlayContract {

    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity);

        void showCourseDirDataError(CourseDetailEntity.DirectoryNewCatalogEntity directoryCatalogEntity);

        void onPlayCodeSuccess(VideoPlayCodeEntity videoPlayCodeEntity);

        void checkPlaySuccess(PlayInfoEntity playInfoEntity);
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String buyCourseId);

        void checkPlay(String packCourseId, String catalogId, String courseId, String prevCatalogId);

        void getVideoPlayCode(String sign);
    }
}
