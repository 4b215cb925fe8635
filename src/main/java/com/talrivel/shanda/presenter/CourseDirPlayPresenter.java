/*
 * Supports a course's catalogue and playback: it loads the directory for a course and purchased
 * course, asks the server whether a lesson may be played, and exchanges a play sign for a play
 * code. Directory problems of every kind, offline, unsuccessful or thrown, reach the view as a
 * DirectoryNewCatalogEntity carrying only a message, whereas the two playback calls report through
 * showDataError.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.CourseDirPlayContract;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.model.CourseDirPlayModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程目录与播放: the directory, then per lesson checkPlay and the play code for its sign.
 */
public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter {

    private final Context mContext;
    private final CourseDirPlayModel courseDirPlayModel;

    public CourseDirPlayPresenter(Context context) {
        mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
    }

    @Override
    public void getCourseDirectory(String courseId, String buyCourseId) {
        // Offline, a directory error entity is handed straight to the view and no request is made.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showCourseDirDataError(new CourseDetailEntity.DirectoryNewCatalogEntity("请检查网络并重试"));
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId, buyCourseId)
                .subscribe(entity -> {
                    // A success flag with a null entity is treated as an error, so
                    // showCourseDirData never receives a reply without a body.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showCourseDirData(entity);
                    } else {
                        mView.showCourseDirDataError(new CourseDetailEntity.DirectoryNewCatalogEntity(entity.getMessage()));
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程目录异常:" + throwable.getMessage());
                    // The raw exception message becomes the entity message, so it may be null if
                    // the throwable has none.
                    mView.showCourseDirDataError(new CourseDetailEntity.DirectoryNewCatalogEntity(throwable.getMessage()));
                }));
    }

    @Override
    public void checkPlay(String packCourseId, String catalogId, String courseId, String prevCatalogId) {
        // Unlike getCourseDirectory, the playback calls do not test connectivity first.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("packCourseId", packCourseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("courseId", courseId);
        // prevCatalogId is signed like the other four ids, and all five plus userId are also
        // passed to the model.
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.checkPlay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, packCourseId, catalogId, courseId, prevCatalogId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.checkPlaySuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "播放校验异常:" + throwable.getMessage());
                    // Both playback calls append the exception message on thrown errors, while
                    // unsuccessful replies show the server message as it is.
                    mView.showDataError("播放校验异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getVideoPlayCode(String sign) {
        ParameterUtils.resetParams();
        // The sign is stored under the key "playSign" for signing and also handed to the model as
        // a plain argument, so the signature and the request carry the same value.
        ParameterUtils.putParams("playSign", sign);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), sign)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onPlayCodeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取播放地址异常:" + throwable.getMessage());
                    mView.showDataError("获取播放地址异常:" + throwable.getMessage());
                }));
    }
}
