/*
 * Builds the signed study-record request from the stored user id and the given lesson values, then
 * sends it on an IO thread.
 */
package com.talrivel.shanda.util;

import android.util.Log;

import com.talrivel.shanda.app.DemoApplication;
import com.talrivel.shanda.constant.Address;

import java.util.TreeMap;

import io.reactivex.schedulers.Schedulers;

/**
 * 学习记录: tells the server how long the logged-in user studied a lesson and whether it was
 * finished. Nothing waits for the answer; a failure is only logged.
 */
public class RecordStudyTools {

    private static RecordStudyTools instance;

    public static synchronized RecordStudyTools getInstance() {
        if (instance == null) {
            instance = new RecordStudyTools();
        }
        return instance;
    }

    public void saveStudyRecord(String courseId, String catalogId, String totalTime, String orderNo, String finish, String packCourseId) {
        int userId = PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // A missing user id reads as Constant.USERDEFAULTID, so nothing is sent before login.
        if (userId == Constant.USERDEFAULTID) return;
        // The parameter set is static and shared with other requests, so it is cleared first;
        // otherwise values from an earlier request would be signed too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("totalTime", totalTime);
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("packCourseId", packCourseId);
        // The time stamp added here is the one sent below, so the signed values and the sent
        // values agree.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // No observeOn is set, so both callbacks run on the IO thread; they only log.
        RetrofitUtil.getDemoApi().saveStudyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                String.valueOf(userId), courseId, catalogId, totalTime, orderNo, finish, packCourseId)
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> Log.i("zq", "学习记录:" + entity.getMessage()),
                        throwable -> Log.e("zqerror", "学习记录保存异常:" + throwable.getMessage()));
    }
}
