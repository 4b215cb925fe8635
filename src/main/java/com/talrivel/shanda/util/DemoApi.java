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

    @FormUrlEncoded
    @POST("getOrderData")
    Observable<com.talrivel.shanda.entity.SubmitOrderEntity> getOrderData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId, @Field("shopData") String shopData);

    @FormUrlEncoded
    @POST("getCommodityPrice")
    Observable<com.talrivel.shanda.entity.RefreshPriceEntity> getCommodityPrice(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("userId") String userId, @Field("shopData") String shopData, @Field("accountPay") String accountPay, @Field("couponCode") String couponCode);

    @FormUrlEncoded
    @POST("createAppOrder")
    Observable<com.talrivel.shanda.entity.CreatOrderEntity> createAppOrder(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("userId") String userId, @Field("payType") String payType, @Field("shopData") String shopData,
                                                @Field("accountPay") String accountPay, @Field("couponCode") String couponCode);

    @FormUrlEncoded
    @POST("payAgain")
    Observable<com.talrivel.shanda.entity.PayAgainEnity> payAgain(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                       @Field("userId") String userId, @Field("orderId") String orderId, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("goToPay")
    Observable<com.talrivel.shanda.entity.GoToPayEntity> goToPay(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                      @Field("userId") String userId, @Field("orderNo") String orderNo, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("checkPaySuccess")
    Observable<com.talrivel.shanda.entity.PaySuccessEntity> checkPaySuccess(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                 @Field("userId") String userId, @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("createFreeOrder")
    Observable<com.talrivel.shanda.entity.PublicEntity> createFreeOrder(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("payType") String payType, @Field("shopData") String shopData,
                                             @Field("orderForm") String orderForm);

    @FormUrlEncoded
    @POST("addCourseAssess")
    Observable<com.talrivel.shanda.entity.PublicEntity> addCourseAssess(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                             @Field("quality") String quality, @Field("teach") String teach, @Field("feel") String feel,
                                             @Field("comment") String comment);

    @FormUrlEncoded
    @POST("getCourseDetail")
    Observable<com.talrivel.shanda.entity.CourseDetailEntity.DetailEntity> getCourseDetail(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("courseId") String courseId);

    @FormUrlEncoded
    @POST("getCourseComment")
    Observable<com.talrivel.shanda.entity.CourseDetailEntity.FeedBackEntity> getCourseComment(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getCourseDirectory")
    Observable<com.talrivel.shanda.entity.CourseDetailEntity.DirectoryEntity> getCourseDirectory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("courseId") String courseId, @Field("buyCourseId") String buyCourseId);

    @FormUrlEncoded
    @POST("checkPlay")
    Observable<com.talrivel.shanda.entity.PlayInfoEntity> checkPlay(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("packCourseId") String packCourseId, @Field("catalogId") String catalogId, @Field("courseId") String courseId, @Field("prevCatalogId") String prevCatalogId);

    @FormUrlEncoded
    @POST("getCoursePlayCode")
    Observable<com.talrivel.shanda.entity.VideoPlayCodeEntity> getCoursePlayCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("playSign") String playSign);

    @FormUrlEncoded
    @POST("saveStudyRecord")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveStudyRecord(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("totalTime") String totalTime, @Field("orderNo") String orderNo, @Field("finish") String finish, @Field("packCourseId") String packCourseId);

    @FormUrlEncoded
    @POST("getCourseExam")
    Observable<com.talrivel.shanda.entity.CourseExamEntity> getCourseExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("catalogId") String catalogId);

    @FormUrlEncoded
    @POST("submitCourseExam")
    Observable<com.talrivel.shanda.entity.PublicEntity> submitCourseExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("catalogId") String catalogId, @Field("answers") String answers);

    @FormUrlEncoded
    @POST("getActivationList")
    Observable<com.talrivel.shanda.entity.ActivationEntity> getActivationList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("recordId") String recordId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("activationComb")
    Observable<com.talrivel.shanda.entity.ActivationEntity> activationComb(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("recordId") String recordId, @Field("courseIds") String courseIds, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("getChildReplyListByReplyId")
    Observable<com.talrivel.shanda.entity.AllReplyEntity> getChildReplyListByReplyId(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("parentReplyId") String parentReplyId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getExperListData")
    Observable<com.talrivel.shanda.entity.ExperListEntity> getExperListData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("getQuestionClassification")
    Observable<com.talrivel.shanda.entity.QuestionClassificationEntity> getQuestionClassification(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("teacherId") String teacherId);

    @FormUrlEncoded
    @POST("putQuestion")
    Observable<com.talrivel.shanda.entity.PutQuestionEntity> putQuestion(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("isPrivate") String isPrivate, @Field("typeId") String typeId, @Field("teacherId") String teacherId, @Field("content") String content, @Field("imgs") String imgs);

    // ---- news ----

    // ---- exam ----

    // ---- me ----

    // ---- downloads and offline playback ----

    @FormUrlEncoded
    @POST("resolveVideoCode")
    Observable<com.talrivel.shanda.entity.PlayUrlEntity> resolveVideoCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("videoCode") String videoCode);
}
