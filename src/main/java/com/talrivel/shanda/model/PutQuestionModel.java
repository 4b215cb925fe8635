/*
 * Backs the question form: it fetches the question categories for a teacher, uploads images as
 * multipart parts, and posts the question. Each method forwards its arguments to the RetrofitUtil
 * API, runs on the IO scheduler and delivers on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PutQuestionEntity;
import com.talrivel.shanda.entity.QuestionClassificationEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * 提问
 */
public class PutQuestionModel {

    public Observable<QuestionClassificationEntity> getQuestionClassification(String authorizationCode, String sign, String timeStamp, String teacherId) {
        return RetrofitUtil.getDemoApi().getQuestionClassification(authorizationCode, sign, timeStamp, teacherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the multipart parts are sent, with no authorization code, signature or time stamp. The
     * list is forwarded as given, even when it is empty.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> files) {
        return RetrofitUtil.getDemoApi().updateImg(files)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isPrivate, typeId, content and imgs are all Strings passed through unchanged. No validation
     * happens at this level, so the caller checks the content first.
     */
    public Observable<PutQuestionEntity> putQuestion(String authorizationCode, String sign, String timeStamp, String userId, String isPrivate,
                                                     String typeId, String teacherId, String content, String imgs) {
        return RetrofitUtil.getDemoApi().putQuestion(authorizationCode, sign, timeStamp, userId, isPrivate, typeId, teacherId, content, imgs)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
