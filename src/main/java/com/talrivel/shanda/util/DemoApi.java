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

    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<com.talrivel.shanda.entity.PublicEntity> getUserInfo(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("checkAgentUser")
    Observable<com.talrivel.shanda.entity.BaseBean<Integer>> checkAgentUser(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("getMyAccount")
    Observable<com.talrivel.shanda.entity.MyAccountDataEntity.AccountEntity> getMyAccount(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("getMyAccountHistory")
    Observable<com.talrivel.shanda.entity.MyAccountListEntity> getMyAccountHistory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("queryMyMember")
    Observable<com.talrivel.shanda.entity.UserMemberEntity> queryMyMember(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("queryUserMemberList")
    Observable<com.talrivel.shanda.entity.UserMemberListEntity> queryUserMemberList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    @FormUrlEncoded
    @POST("getMsgList")
    Observable<com.talrivel.shanda.entity.MsgEntity> getMsgList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("changeMsgStatus")
    Observable<com.talrivel.shanda.entity.MsgEntity> changeMsgStatus(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("id") String id);

    @FormUrlEncoded
    @POST("removeMsg")
    Observable<com.talrivel.shanda.entity.MsgEntity> removeMsg(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("id") String id);

    @FormUrlEncoded
    @POST("getMyOrderList")
    Observable<com.talrivel.shanda.entity.MyOrderEntity> getMyOrderList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getMyCourseList")
    Observable<com.talrivel.shanda.entity.MyCourseEntity> getMyCourseList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getRecommendList")
    Observable<com.talrivel.shanda.entity.RecommendEntity> getRecommendList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

}
