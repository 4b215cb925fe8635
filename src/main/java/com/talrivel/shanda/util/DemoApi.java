package com.talrivel.shanda.util;

import com.talrivel.shanda.entity.VersionCheckEntity;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend API. Every call sends the authorization code, the sign and the time stamp first,
 * then its signed values under the keys that the presenters sign them with.
 */
public interface DemoApi {

    String AUTH = "authorizationCode";
    String SIGN = "sign";

    // ---- start and settings ----

    @FormUrlEncoded
    @POST("checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    // ---- account ----

    // ---- study and live ----

    @FormUrlEncoded
    @POST("getBanner")
    Observable<com.talrivel.shanda.entity.ChooseBannerEntity> getBanner(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    @FormUrlEncoded
    @POST("getLiveCourseLive")
    Observable<com.talrivel.shanda.entity.StudyNewEntity> getLiveCourseLive(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    @FormUrlEncoded
    @POST("getMajorList")
    Observable<com.talrivel.shanda.entity.StudyNewMajorEntity> getMajorList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    @FormUrlEncoded
    @POST("getFreeLive")
    Observable<com.talrivel.shanda.entity.StudyNewFreeLiveEntity> getFreeLive(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("userId") String userId);

    @FormUrlEncoded
    @POST("getLastHistory")
    Observable<com.talrivel.shanda.entity.LastPlayHistoryEntity> getLastHistory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("userId") String userId);

    @FormUrlEncoded
    @POST("saveCourseOpenBespeak")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveCourseOpenBespeak(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("openId") String openId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("getAdcisoryLink")
    Observable<com.talrivel.shanda.entity.AdcisoryLinkEntity> getAdcisoryLink(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    @FormUrlEncoded
    @POST("getFreeLiveList")
    Observable<com.talrivel.shanda.entity.FreeLiveEntity> getFreeLiveList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId, @Field("type") String type, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getHistoryList")
    Observable<com.talrivel.shanda.entity.FreeLiveEntity> getHistoryList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                              @Field("userId") String userId, @Field("year") String year, @Field("day") String day,
                                              @Field("month") String month, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getCheckInList")
    Observable<com.talrivel.shanda.entity.CheckInEntity> getCheckInList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("year") String year, @Field("month") String month);

    @FormUrlEncoded
    @POST("saveCheckIn")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveCheckIn(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                         @Field("userId") String userId);

    // ---- live courses ----

    // ---- recorded courses and orders ----

    // ---- news ----

    // ---- exam ----

    // ---- me ----

}
