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

    @FormUrlEncoded
    @POST("settlementInfoList")
    Observable<com.talrivel.shanda.entity.BaseBean<com.talrivel.shanda.entity.InComeListBean>> settlementInfoList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("settlementId") String settlementId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("findSettlementById")
    Observable<com.talrivel.shanda.entity.PublicEntity> findSettlementById(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("settlementId") String settlementId);

    @FormUrlEncoded
    @POST("countAvailableIncome")
    Observable<com.talrivel.shanda.entity.BaseBean<Double>> countAvailableIncome(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("agentId") String agentId);

    @FormUrlEncoded
    @POST("settlementIncomeInfo")
    Observable<com.talrivel.shanda.entity.SettlementIncomeEntity> settlementIncomeInfo(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("accountType") String accountType, @Field("type") String type);

    @FormUrlEncoded
    @POST("getGiftCardList")
    Observable<com.talrivel.shanda.entity.GiftCardEntity> getGiftCardList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("activationCard")
    Observable<com.talrivel.shanda.entity.GiftCardEntity> activationCard(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("code") String code, @Field("codePwd") String codePwd);

    // ---- downloads and offline playback ----

    @FormUrlEncoded
    @POST("resolveVideoCode")
    Observable<com.talrivel.shanda.entity.PlayUrlEntity> resolveVideoCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("videoCode") String videoCode);
}
