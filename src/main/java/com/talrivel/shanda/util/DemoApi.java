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

    // ---- live courses ----

    // ---- recorded courses and orders ----

    // ---- news ----

    // ---- exam ----

    // ---- me ----

    // ---- downloads and offline playback ----

    @FormUrlEncoded
    @POST("resolveVideoCode")
    Observable<com.talrivel.shanda.entity.PlayUrlEntity> resolveVideoCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("videoCode") String videoCode);
}
