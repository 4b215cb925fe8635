/*
 * Retrofit turns each declaration into a call that posts the annotated parameters as form fields
 * to the named path, relative to the client's base URL, and converts the reply body into the
 * declared entity type. Each method returns an RxJava Observable, so no request is made until
 * something subscribes, and each subscription sends the request again. Every form parameter is a
 * String, so two swapped arguments still compile and only the server notices. updateImg is the
 * only multipart call and takes nothing but its file parts.
 */
package com.talrivel.shanda.util;

import com.talrivel.shanda.entity.AllSubjectEntity;
import com.talrivel.shanda.entity.BindingEntity;
import com.talrivel.shanda.entity.ProtocolEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.PublicStringEntity;
import com.talrivel.shanda.entity.VersionCheckEntity;
import com.talrivel.shanda.entity.VocationNewEntity;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend API. Every call sends the authorization code, the sign and the time stamp first,
 * then its signed values under the keys that the presenters sign them with.
 */
public interface DemoApi {

    /**
     * Annotation values must be compile-time constants, so the shared field names are interface
     * constants, implicitly public static final. The time-stamp key comes from Constant.TIME_STAMP
     * for the same reason.
     */
    String AUTH = "authorizationCode";
    /**
     * This is the signature field, which every form call puts second, right after the
     * authorization code.
     */
    String SIGN = "sign";

    // ---- start and settings ----

    @FormUrlEncoded
    @POST("checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    // ---- account ----

    @FormUrlEncoded
    @POST("login")
    Observable<PublicEntity> login(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                   @Field("account") String account, @Field("password") String password);

    /**
     * After the three common fields it sends thirdType, openId, nickname and avatar, and replies
     * with the same PublicEntity type that login returns.
     */
    @FormUrlEncoded
    @POST("thirdLogin")
    Observable<PublicEntity> thirdLogin(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                        @Field("thirdType") String thirdType, @Field("openId") String openId,
                                        @Field("nickname") String nickname, @Field("avatar") String avatar);

    /**
     * Links a third-party identity to userId; unlike thirdLogin it sends no avatar, and it replies
     * with a PublicEntity.
     */
    @FormUrlEncoded
    @POST("bindingThird")
    Observable<PublicEntity> bindingThird(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                          @Field("userId") String userId, @Field("thirdType") String thirdType,
                                          @Field("openId") String openId, @Field("nickname") String nickname);

    /**
     * Identifies the user by userKeyWord rather than userId, then sends mobile, verifyCode and
     * password in that order.
     */
    @FormUrlEncoded
    @POST("loginBinding")
    Observable<PublicEntity> loginBinding(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                          @Field("userKeyWord") String userKeyWord, @Field("mobile") String mobile,
                                          @Field("verifyCode") String verifyCode, @Field("password") String password);

    /**
     * Replies with BindingEntity, the type queryUserBundling also returns, and names the link by
     * thirdPartyId rather than openId.
     */
    @FormUrlEncoded
    @POST("unbinding")
    Observable<BindingEntity> unbinding(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                        @Field("userId") String userId, @Field("thirdType") String thirdType,
                                        @Field("thirdPartyId") String thirdPartyId);

    /**
     * Takes userId alone after the common fields; its BindingEntity reply is the type unbinding
     * shares.
     */
    @FormUrlEncoded
    @POST("queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("userId") String userId);

    /**
     * Sends only the mobile number; register, declared next, posts mobile again together with
     * verifyCode and password.
     */
    @FormUrlEncoded
    @POST("sendRegisterCode")
    Observable<PublicEntity> sendRegisterCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                              @Field("mobile") String mobile);

    /**
     * Sends mobile, verifyCode and password in the same order resetPwd uses, so the two calls take
     * their arguments alike.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<PublicEntity> register(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                      @Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("password") String password);

    /**
     * Posts only the three common fields and parses the reply as ProtocolEntity.
     */
    @FormUrlEncoded
    @POST("getProtocol")
    Observable<ProtocolEntity> getProtocol(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Uses the same single mobile field as sendRegisterCode, posted to a different path.
     */
    @FormUrlEncoded
    @POST("sendForgetCode")
    Observable<PublicEntity> sendForgetCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                            @Field("mobile") String mobile);

    /**
     * Sends mobile and verifyCode without a password; resetPwd sends all three.
     */
    @FormUrlEncoded
    @POST("checkForgetCode")
    Observable<PublicEntity> checkForgetCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * Its argument order matches register exactly, but it posts to resetPwd.
     */
    @FormUrlEncoded
    @POST("resetPwd")
    Observable<PublicEntity> resetPwd(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                      @Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("password") String password);

    /**
     * Posts only the common fields and parses the reply as AllSubjectEntity.
     */
    @FormUrlEncoded
    @POST("getAllSubject")
    Observable<AllSubjectEntity> getAllSubject(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Carries all the chosen subject ids in one String field; setSubject posts the same two fields
     * to another path.
     */
    @FormUrlEncoded
    @POST("saveUserSubject")
    Observable<PublicEntity> saveUserSubject(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("subjectIds") String subjectIds);

    /**
     * Posts only the common fields and replies with VocationNewEntity.
     */
    @FormUrlEncoded
    @POST("getVocationDataText")
    Observable<VocationNewEntity> getVocationDataText(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Unlike sendRegisterCode and sendForgetCode, it sends userId before mobile.
     */
    @FormUrlEncoded
    @POST("sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                            @Field("userId") String userId, @Field("mobile") String mobile);

    /**
     * Sends userId, mobile and verifyCode, with no password.
     */
    @FormUrlEncoded
    @POST("bindingPhoneNum")
    Observable<PublicEntity> bindingPhoneNum(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * Adds a password between userId and mobile compared with bindingPhoneNum, so the argument
     * positions shift by one.
     */
    @FormUrlEncoded
    @POST("bindingPhoneNumNew")
    Observable<PublicEntity> bindingPhoneNumNew(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("userId") String userId, @Field("password") String password,
                                                @Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * Has the same fields and PublicStringEntity reply as checkBindingPhoneNum; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("checkBindingPhoneNumUser")
    Observable<PublicStringEntity> checkBindingPhoneNumUser(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                            @Field("userId") String userId, @Field("mobile") String mobile);

    /**
     * Sends userId then mobile and parses the reply as PublicStringEntity.
     */
    @FormUrlEncoded
    @POST("checkBindingPhoneNum")
    Observable<PublicStringEntity> checkBindingPhoneNum(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                        @Field("userId") String userId, @Field("mobile") String mobile);

    /**
     * Sends userId and email but replies with PublicEntity, while checkBindingEmailNum with the
     * same fields returns PublicStringEntity.
     */
    @FormUrlEncoded
    @POST("checkBinding")
    Observable<PublicEntity> checkBinding(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                          @Field("userId") String userId, @Field("email") String email);

    /**
     * Mirrors bindingPhoneNumNew with email in place of mobile: userId, password, email,
     * verifyCode.
     */
    @FormUrlEncoded
    @POST("bindingEmailNum")
    Observable<PublicEntity> bindingEmailNum(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("password") String password,
                                             @Field("email") String email, @Field("verifyCode") String verifyCode);

    /**
     * Takes the same two fields as checkBinding but parses the reply as PublicStringEntity.
     */
    @FormUrlEncoded
    @POST("checkBindingEmailNum")
    Observable<PublicStringEntity> checkBindingEmailNum(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                        @Field("userId") String userId, @Field("email") String email);

    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                            @Field("userId") String userId, @Field("nickname") String nickname, @Field("trueName") String trueName,
                                            @Field("sex") String sex, @Field("birthday") String birthday, @Field("userInfo") String userInfo);

    /**
     * Sends both id and userId, then newPwd before oldPwd, so swapping the last two arguments
     * still compiles.
     */
    @FormUrlEncoded
    @POST("updateUserPwd")
    Observable<PublicEntity> updateUserPwd(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                           @Field("id") String id, @Field("userId") String userId,
                                           @Field("newPwd") String newPwd, @Field("oldPwd") String oldPwd);

    // ---- study and live ----

    @FormUrlEncoded
    @POST("getBanner")
    Observable<com.talrivel.shanda.entity.ChooseBannerEntity> getBanner(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Posts only the common fields and parses the reply as StudyNewEntity.
     */
    @FormUrlEncoded
    @POST("getLiveCourseLive")
    Observable<com.talrivel.shanda.entity.StudyNewEntity> getLiveCourseLive(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Posts only the common fields and replies with StudyNewMajorEntity.
     */
    @FormUrlEncoded
    @POST("getMajorList")
    Observable<com.talrivel.shanda.entity.StudyNewMajorEntity> getMajorList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Adds userId to the common fields and replies with StudyNewFreeLiveEntity.
     */
    @FormUrlEncoded
    @POST("getFreeLive")
    Observable<com.talrivel.shanda.entity.StudyNewFreeLiveEntity> getFreeLive(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("userId") String userId);

    /**
     * Sends userId and parses the reply as LastPlayHistoryEntity.
     */
    @FormUrlEncoded
    @POST("getLastHistory")
    Observable<com.talrivel.shanda.entity.LastPlayHistoryEntity> getLastHistory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("userId") String userId);

    /**
     * Puts openId before userId, the reverse of most calls here that carry both.
     */
    @FormUrlEncoded
    @POST("saveCourseOpenBespeak")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveCourseOpenBespeak(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                   @Field("openId") String openId, @Field("userId") String userId);

    /**
     * Posts only the common fields and replies with AdcisoryLinkEntity.
     */
    @FormUrlEncoded
    @POST("getAdcisoryLink")
    Observable<com.talrivel.shanda.entity.AdcisoryLinkEntity> getAdcisoryLink(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Sends userId, type and currentPage; it shares the FreeLiveEntity reply type with
     * getHistoryList.
     */
    @FormUrlEncoded
    @POST("getFreeLiveList")
    Observable<com.talrivel.shanda.entity.FreeLiveEntity> getFreeLiveList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId, @Field("type") String type, @Field("currentPage") String currentPage);

    /**
     * The date goes in as year, day, month, not year, month, day, and callers must pass it in that
     * order.
     */
    @FormUrlEncoded
    @POST("getHistoryList")
    Observable<com.talrivel.shanda.entity.FreeLiveEntity> getHistoryList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                              @Field("userId") String userId, @Field("year") String year, @Field("day") String day,
                                              @Field("month") String month, @Field("currentPage") String currentPage);

    /**
     * Sends year then month with no day, unlike getHistoryList.
     */
    @FormUrlEncoded
    @POST("getCheckInList")
    Observable<com.talrivel.shanda.entity.CheckInEntity> getCheckInList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("year") String year, @Field("month") String month);

    /**
     * Takes userId alone and replies with a PublicEntity.
     */
    @FormUrlEncoded
    @POST("saveCheckIn")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveCheckIn(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                         @Field("userId") String userId);

    // ---- live courses ----

    @FormUrlEncoded
    @POST("getLiveCourseList")
    Observable<com.talrivel.shanda.entity.LiveCourseListEntity> getLiveCourseList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("subjectIds") String subjectIds, @Field("courseName") String courseName, @Field("orderType") String orderType, @Field("currentPage") String currentPage);

    /**
     * Sends userId then courseId and replies with LiveCourseDetailEntity.
     */
    @FormUrlEncoded
    @POST("getLiveDetailData")
    Observable<com.talrivel.shanda.entity.LiveCourseDetailEntity> getLiveDetailData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * Uses the same two fields as getLiveDetailData but replies with
     * LiveCourseDetailCatalogEntity.
     */
    @FormUrlEncoded
    @POST("getLiveCourseCatalog")
    Observable<com.talrivel.shanda.entity.LiveCourseDetailCatalogEntity> getLiveCourseCatalog(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * Adds catalogId after courseId and replies with VideoPlayCodeEntity, the type
     * getCoursePlayCode also returns.
     */
    @FormUrlEncoded
    @POST("getLiveVideoPlayCode")
    Observable<com.talrivel.shanda.entity.VideoPlayCodeEntity> getLiveVideoPlayCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("courseId") String courseId, @Field("catalogId") String catalogId);

    /**
     * Sends userId and classId and replies with TopicCommentEntity rather than PublicEntity.
     */
    @FormUrlEncoded
    @POST("addClass")
    Observable<com.talrivel.shanda.entity.TopicCommentEntity> addClass(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("classId") String classId);

    // ---- recorded courses and orders ----

    @FormUrlEncoded
    @POST("getOrderData")
    Observable<com.talrivel.shanda.entity.SubmitOrderEntity> getOrderData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                               @Field("userId") String userId, @Field("shopData") String shopData);

    /**
     * Takes the same shopData as getOrderData plus accountPay and couponCode; createAppOrder sends
     * these three again with payType.
     */
    @FormUrlEncoded
    @POST("getCommodityPrice")
    Observable<com.talrivel.shanda.entity.RefreshPriceEntity> getCommodityPrice(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                     @Field("userId") String userId, @Field("shopData") String shopData, @Field("accountPay") String accountPay, @Field("couponCode") String couponCode);

    /**
     * payType comes second, before shopData, accountPay and couponCode, and the reply is a
     * CreatOrderEntity.
     */
    @FormUrlEncoded
    @POST("createAppOrder")
    Observable<com.talrivel.shanda.entity.CreatOrderEntity> createAppOrder(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                @Field("userId") String userId, @Field("payType") String payType, @Field("shopData") String shopData,
                                                @Field("accountPay") String accountPay, @Field("couponCode") String couponCode);

    /**
     * Identifies the order by orderId and replies with PayAgainEnity.
     */
    @FormUrlEncoded
    @POST("payAgain")
    Observable<com.talrivel.shanda.entity.PayAgainEnity> payAgain(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                       @Field("userId") String userId, @Field("orderId") String orderId, @Field("payType") String payType);

    /**
     * Identifies the order by orderNo rather than orderId, then sends payType.
     */
    @FormUrlEncoded
    @POST("goToPay")
    Observable<com.talrivel.shanda.entity.GoToPayEntity> goToPay(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                      @Field("userId") String userId, @Field("orderNo") String orderNo, @Field("payType") String payType);

    /**
     * Sends userId and orderNo and parses the reply as PaySuccessEntity.
     */
    @FormUrlEncoded
    @POST("checkPaySuccess")
    Observable<com.talrivel.shanda.entity.PaySuccessEntity> checkPaySuccess(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                                 @Field("userId") String userId, @Field("orderNo") String orderNo);

    /**
     * Shares its first three values with createAppOrder but ends with orderForm instead of
     * accountPay and couponCode.
     */
    @FormUrlEncoded
    @POST("createFreeOrder")
    Observable<com.talrivel.shanda.entity.PublicEntity> createFreeOrder(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("payType") String payType, @Field("shopData") String shopData,
                                             @Field("orderForm") String orderForm);

    /**
     * After userId, courseId and catalogId come quality, teach and feel, then the comment text
     * last.
     */
    @FormUrlEncoded
    @POST("addCourseAssess")
    Observable<com.talrivel.shanda.entity.PublicEntity> addCourseAssess(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
                                             @Field("userId") String userId, @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                             @Field("quality") String quality, @Field("teach") String teach, @Field("feel") String feel,
                                             @Field("comment") String comment);

    /**
     * This call and the next two reply with nested types of CourseDetailEntity.
     */
    @FormUrlEncoded
    @POST("getCourseDetail")
    Observable<com.talrivel.shanda.entity.CourseDetailEntity.DetailEntity> getCourseDetail(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * Pages the comments by currentPage and sends no userId.
     */
    @FormUrlEncoded
    @POST("getCourseComment")
    Observable<com.talrivel.shanda.entity.CourseDetailEntity.FeedBackEntity> getCourseComment(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("currentPage") String currentPage);

    /**
     * Sends courseId then buyCourseId, with no userId.
     */
    @FormUrlEncoded
    @POST("getCourseDirectory")
    Observable<com.talrivel.shanda.entity.CourseDetailEntity.DirectoryEntity> getCourseDirectory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("courseId") String courseId, @Field("buyCourseId") String buyCourseId);

    /**
     * Sends userId, packCourseId, catalogId, courseId and finally prevCatalogId, and replies with
     * PlayInfoEntity.
     */
    @FormUrlEncoded
    @POST("checkPlay")
    Observable<com.talrivel.shanda.entity.PlayInfoEntity> checkPlay(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("packCourseId") String packCourseId, @Field("catalogId") String catalogId, @Field("courseId") String courseId, @Field("prevCatalogId") String prevCatalogId);

    /**
     * Takes playSign alone, with no userId or courseId.
     */
    @FormUrlEncoded
    @POST("getCoursePlayCode")
    Observable<com.talrivel.shanda.entity.VideoPlayCodeEntity> getCoursePlayCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("playSign") String playSign);

    /**
     * Seven fields follow the common three; totalTime, orderNo and finish come between catalogId
     * and packCourseId.
     */
    @FormUrlEncoded
    @POST("saveStudyRecord")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveStudyRecord(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("totalTime") String totalTime, @Field("orderNo") String orderNo, @Field("finish") String finish, @Field("packCourseId") String packCourseId);

    /**
     * Sends catalogId alone and parses the reply as CourseExamEntity.
     */
    @FormUrlEncoded
    @POST("getCourseExam")
    Observable<com.talrivel.shanda.entity.CourseExamEntity> getCourseExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("catalogId") String catalogId);

    /**
     * Carries all the answers in one String field after userId and catalogId.
     */
    @FormUrlEncoded
    @POST("submitCourseExam")
    Observable<com.talrivel.shanda.entity.PublicEntity> submitCourseExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("catalogId") String catalogId, @Field("answers") String answers);

    /**
     * Sends recordId before userId and replies with ActivationEntity.
     */
    @FormUrlEncoded
    @POST("getActivationList")
    Observable<com.talrivel.shanda.entity.ActivationEntity> getActivationList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("recordId") String recordId, @Field("userId") String userId);

    /**
     * Places courseIds between recordId and userId and returns the same ActivationEntity type as
     * getActivationList.
     */
    @FormUrlEncoded
    @POST("activationComb")
    Observable<com.talrivel.shanda.entity.ActivationEntity> activationComb(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("recordId") String recordId, @Field("courseIds") String courseIds, @Field("userId") String userId);

    /**
     * Pages the child replies of parentReplyId by currentPage.
     */
    @FormUrlEncoded
    @POST("getChildReplyListByReplyId")
    Observable<com.talrivel.shanda.entity.AllReplyEntity> getChildReplyListByReplyId(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("parentReplyId") String parentReplyId, @Field("currentPage") String currentPage);

    /**
     * Takes only currentPage after the common fields.
     */
    @FormUrlEncoded
    @POST("getExperListData")
    Observable<com.talrivel.shanda.entity.ExperListEntity> getExperListData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("currentPage") String currentPage);

    /**
     * Sends teacherId alone and replies with QuestionClassificationEntity.
     */
    @FormUrlEncoded
    @POST("getQuestionClassification")
    Observable<com.talrivel.shanda.entity.QuestionClassificationEntity> getQuestionClassification(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("teacherId") String teacherId);

    /**
     * isPrivate, typeId, teacherId, content and imgs follow userId, with imgs as one String.
     */
    @FormUrlEncoded
    @POST("putQuestion")
    Observable<com.talrivel.shanda.entity.PutQuestionEntity> putQuestion(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp,
            @Field("userId") String userId, @Field("isPrivate") String isPrivate, @Field("typeId") String typeId, @Field("teacherId") String teacherId, @Field("content") String content, @Field("imgs") String imgs);

    // ---- news ----

    @FormUrlEncoded
    @POST("getInformationTypeList")
    Observable<com.talrivel.shanda.entity.InformationTypeListEntity> getInformationTypeList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * currentPage comes before typeId here, while getFindArticleListCourse puts title before
     * currentPage; both reply with InformationDataListEntity.
     */
    @FormUrlEncoded
    @POST("getInformationDataList")
    Observable<com.talrivel.shanda.entity.InformationDataListEntity> getInformationDataList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("currentPage") String currentPage, @Field("typeId") String typeId);

    /**
     * Sends articleId alone and parses the reply as InformationListEntity.
     */
    @FormUrlEncoded
    @POST("getInformationList")
    Observable<com.talrivel.shanda.entity.InformationListEntity> getInformationList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("articleId") String articleId);

    /**
     * Sends title, then currentPage.
     */
    @FormUrlEncoded
    @POST("getFindArticleListCourse")
    Observable<com.talrivel.shanda.entity.InformationDataListEntity> getFindArticleListCourse(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("title") String title, @Field("currentPage") String currentPage);

    // ---- exam ----

    @FormUrlEncoded
    @POST("getExamData")
    Observable<com.talrivel.shanda.exam.entity.ExamMainEntity> getExamData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Sends userId and parses the reply as ExamMajorTvEntity.
     */
    @FormUrlEncoded
    @POST("getMajorTv")
    Observable<com.talrivel.shanda.entity.ExamMajorTvEntity> getMajorTv(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Sends userId and replies with ExamLoreEntity.
     */
    @FormUrlEncoded
    @POST("getExamLore")
    Observable<com.talrivel.shanda.entity.ExamLoreEntity> getExamLore(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Sends isPoint and pointId; its ExamPracticeEntity reply is shared by the other start calls
     * except startExam.
     */
    @FormUrlEncoded
    @POST("startPointExam")
    Observable<com.talrivel.shanda.exam.entity.ExamPracticeEntity> startPointExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("isPoint") String isPoint, @Field("pointId") String pointId);

    /**
     * Sends subjectIds with no userId.
     */
    @FormUrlEncoded
    @POST("getTestSite")
    Observable<com.talrivel.shanda.exam.entity.ExamSitesEntity> getTestSite(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("subjectIds") String subjectIds);

    /**
     * After userId come currentPage, order, subjectId and type in that order.
     */
    @FormUrlEncoded
    @POST("getExamHistory")
    Observable<com.talrivel.shanda.exam.entity.ExamMyHistoryEntity> getExamHistory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("order") String order, @Field("subjectId") String subjectId, @Field("type") String type);

    /**
     * examRecordId comes before userId, the reverse of startAgainExam.
     */
    @FormUrlEncoded
    @POST("getExamReport")
    Observable<com.talrivel.shanda.exam.entity.QuestionContentEntity> getExamReport(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("examRecordId") String examRecordId, @Field("userId") String userId);

    /**
     * Sends userId then examRecordId and replies with ExamPracticeEntity.
     */
    @FormUrlEncoded
    @POST("startAgainExam")
    Observable<com.talrivel.shanda.exam.entity.ExamPracticeEntity> startAgainExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * Has the same fields and reply type as startAgainExam; only the path differs.
     */
    @FormUrlEncoded
    @POST("startNumAgainExam")
    Observable<com.talrivel.shanda.exam.entity.ExamPracticeEntity> startNumAgainExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * userId comes last here, after currentPage, order, subjectIds and year.
     */
    @FormUrlEncoded
    @POST("getExamListData")
    Observable<com.talrivel.shanda.exam.entity.ExamListEntity> getExamListData(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("currentPage") String currentPage, @Field("order") String order, @Field("subjectIds") String subjectIds, @Field("year") String year, @Field("userId") String userId);

    /**
     * Sends userId and examId and replies with ExamPracticeEntity.
     */
    @FormUrlEncoded
    @POST("startTrueExam")
    Observable<com.talrivel.shanda.exam.entity.ExamPracticeEntity> startTrueExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examId") String examId);

    /**
     * Sends one subjectId and parses the reply as ExamSubjectChildrenEntity.
     */
    @FormUrlEncoded
    @POST("getSubjectChildrenList")
    Observable<com.talrivel.shanda.entity.ExamSubjectChildrenEntity> getSubjectChildrenList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("subjectId") String subjectId);

    /**
     * Takes userId alone and replies with GroupExamRecordEntity.
     */
    @FormUrlEncoded
    @POST("getGroupExamRecord")
    Observable<com.talrivel.shanda.exam.entity.GroupExamRecordEntity> getGroupExamRecord(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Takes userId alone and replies with FreeCustomSubjectEntity.
     */
    @FormUrlEncoded
    @POST("getExamFreeCustomSubject")
    Observable<com.talrivel.shanda.exam.entity.FreeCustomSubjectEntity> getExamFreeCustomSubject(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Carries the custom choice in one String field after userId.
     */
    @FormUrlEncoded
    @POST("startExamFreeCustom")
    Observable<com.talrivel.shanda.exam.entity.ExamPracticeEntity> startExamFreeCustom(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("custom") String custom);

    /**
     * Sends userId then subjectId and replies with ExamQuestionTypeEntity.
     */
    @FormUrlEncoded
    @POST("getExamQuestionType")
    Observable<com.talrivel.shanda.exam.entity.ExamQuestionTypeEntity> getExamQuestionType(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("subjectId") String subjectId);

    /**
     * Takes userId alone and parses the reply as ExamSelectSubject.
     */
    @FormUrlEncoded
    @POST("getExamSubject")
    Observable<com.talrivel.shanda.exam.entity.ExamSelectSubject> getExamSubject(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Posts the same userId and subjectIds fields as saveUserSubject, to the setSubject path.
     */
    @FormUrlEncoded
    @POST("setSubject")
    Observable<com.talrivel.shanda.entity.PublicEntity> setSubject(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("subjectIds") String subjectIds);

    /**
     * Sends userId and examRecordId and replies with a PublicEntity.
     */
    @FormUrlEncoded
    @POST("examMark")
    Observable<com.talrivel.shanda.entity.PublicEntity> examMark(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * Sends userId, id and score, with the score as a String.
     */
    @FormUrlEncoded
    @POST("examMarkScore")
    Observable<com.talrivel.shanda.entity.PublicEntity> examMarkScore(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("score") String score);

    /**
     * Sends subjectId and then examNum, which is a String like every other field.
     */
    @FormUrlEncoded
    @POST("startErrorExam")
    Observable<com.talrivel.shanda.exam.entity.ExamPracticeEntity> startErrorExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("subjectId") String subjectId, @Field("examNum") String examNum);

    /**
     * Replies with QuestionContentEntity, the same type getExamReport returns.
     */
    @FormUrlEncoded
    @POST("startExam")
    Observable<com.talrivel.shanda.exam.entity.QuestionContentEntity> startExam(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    /**
     * After examRecordId come answerTime and then answerJson as Strings.
     */
    @FormUrlEncoded
    @POST("saveExamRecord")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveExamRecord(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId, @Field("answerTime") String answerTime, @Field("answerJson") String answerJson);

    /**
     * Ends with questionId, answer and type after examRecordId.
     */
    @FormUrlEncoded
    @POST("saveQuestionRecord")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveQuestionRecord(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examRecordId") String examRecordId, @Field("questionId") String questionId, @Field("answer") String answer, @Field("type") String type);

    /**
     * Takes the same fields as saveQuestionRecord minus examRecordId.
     */
    @FormUrlEncoded
    @POST("saveQuestionNoExamRecord")
    Observable<com.talrivel.shanda.entity.PublicEntity> saveQuestionNoExamRecord(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId, @Field("answer") String answer, @Field("type") String type);

    /**
     * type comes before questionId here, whereas saveQuestionRecord sends type last.
     */
    @FormUrlEncoded
    @POST("errorCurrection")
    Observable<com.talrivel.shanda.entity.PublicEntity> errorCurrection(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("type") String type, @Field("questionId") String questionId, @Field("content") String content);

    /**
     * Uploads pictures; the reply maps each file name to its url.
     */
    @retrofit2.http.Multipart
    @POST("updateImg")
    Observable<com.talrivel.shanda.entity.ImgEntity> updateImg(@retrofit2.http.Part java.util.List<okhttp3.MultipartBody.Part> files);

    // ---- me ----

    @FormUrlEncoded
    @POST("getMyTopicList")
    Observable<com.talrivel.shanda.entity.MyTopicEntity> getMyTopicList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends userId and currentPage and replies with MyPlayHistoryEntity.
     */
    @FormUrlEncoded
    @POST("getPlayHistory")
    Observable<com.talrivel.shanda.entity.MyPlayHistoryEntity> getPlayHistory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends userId and currentPage and replies with MyQuestionEntity.
     */
    @FormUrlEncoded
    @POST("getMyQuestionList")
    Observable<com.talrivel.shanda.entity.MyQuestionEntity> getMyQuestionList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Returns the same MyQuestionEntity type as getMyQuestionList, adding questionId before
     * currentPage.
     */
    @FormUrlEncoded
    @POST("getQuestionDetail")
    Observable<com.talrivel.shanda.entity.MyQuestionEntity> getQuestionDetail(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId, @Field("currentPage") String currentPage);

    /**
     * Sends userId, questionId and content and replies with a PublicEntity.
     */
    @FormUrlEncoded
    @POST("addQuestionComment")
    Observable<com.talrivel.shanda.entity.PublicEntity> addQuestionComment(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId, @Field("content") String content);

    /**
     * Sends userId and questionId and replies with a PublicEntity.
     */
    @FormUrlEncoded
    @POST("questionThumb")
    Observable<com.talrivel.shanda.entity.PublicEntity> questionThumb(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId);

    /**
     * Sends userId and currentPage and replies with CouponEntity.
     */
    @FormUrlEncoded
    @POST("getMyCouponList")
    Observable<com.talrivel.shanda.entity.CouponEntity> getMyCouponList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends userId and the feedback content.
     */
    @FormUrlEncoded
    @POST("addFeedback")
    Observable<com.talrivel.shanda.entity.PublicEntity> addFeedback(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("content") String content);

    /**
     * Takes userId alone and parses the reply as PublicEntity.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<com.talrivel.shanda.entity.PublicEntity> getUserInfo(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Replies with BaseBean<Integer>, the same type applyAgent returns.
     */
    @FormUrlEncoded
    @POST("checkAgentUser")
    Observable<com.talrivel.shanda.entity.BaseBean<Integer>> checkAgentUser(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Replies with the nested MyAccountDataEntity.AccountEntity type.
     */
    @FormUrlEncoded
    @POST("getMyAccount")
    Observable<com.talrivel.shanda.entity.MyAccountDataEntity.AccountEntity> getMyAccount(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Sends userId and currentPage and replies with MyAccountListEntity.
     */
    @FormUrlEncoded
    @POST("getMyAccountHistory")
    Observable<com.talrivel.shanda.entity.MyAccountListEntity> getMyAccountHistory(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Takes userId alone and replies with UserMemberEntity.
     */
    @FormUrlEncoded
    @POST("queryMyMember")
    Observable<com.talrivel.shanda.entity.UserMemberEntity> queryMyMember(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Sends no userId, only the common fields.
     */
    @FormUrlEncoded
    @POST("queryUserMemberList")
    Observable<com.talrivel.shanda.entity.UserMemberListEntity> queryUserMemberList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Sends userId and currentPage and replies with MsgEntity.
     */
    @FormUrlEncoded
    @POST("getMsgList")
    Observable<com.talrivel.shanda.entity.MsgEntity> getMsgList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends only the message id, with no userId, and replies with MsgEntity like getMsgList.
     */
    @FormUrlEncoded
    @POST("changeMsgStatus")
    Observable<com.talrivel.shanda.entity.MsgEntity> changeMsgStatus(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("id") String id);

    /**
     * Takes the same single id field and MsgEntity reply as changeMsgStatus, on a different path.
     */
    @FormUrlEncoded
    @POST("removeMsg")
    Observable<com.talrivel.shanda.entity.MsgEntity> removeMsg(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("id") String id);

    /**
     * Sends userId and currentPage and replies with MyOrderEntity.
     */
    @FormUrlEncoded
    @POST("getMyOrderList")
    Observable<com.talrivel.shanda.entity.MyOrderEntity> getMyOrderList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends userId and currentPage and replies with MyCourseEntity.
     */
    @FormUrlEncoded
    @POST("getMyCourseList")
    Observable<com.talrivel.shanda.entity.MyCourseEntity> getMyCourseList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Takes userId alone and replies with RecommendEntity.
     */
    @FormUrlEncoded
    @POST("getRecommendList")
    Observable<com.talrivel.shanda.entity.RecommendEntity> getRecommendList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Pages by settlementId and currentPage and replies with BaseBean<InComeListBean>.
     */
    @FormUrlEncoded
    @POST("settlementInfoList")
    Observable<com.talrivel.shanda.entity.BaseBean<com.talrivel.shanda.entity.InComeListBean>> settlementInfoList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("settlementId") String settlementId, @Field("currentPage") String currentPage);

    /**
     * Takes settlementId alone and parses the reply as PublicEntity.
     */
    @FormUrlEncoded
    @POST("findSettlementById")
    Observable<com.talrivel.shanda.entity.PublicEntity> findSettlementById(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("settlementId") String settlementId);

    /**
     * Sends userId and agentId and replies with BaseBean<Double>.
     */
    @FormUrlEncoded
    @POST("countAvailableIncome")
    Observable<com.talrivel.shanda.entity.BaseBean<Double>> countAvailableIncome(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("agentId") String agentId);

    /**
     * After userId come accountType and type.
     */
    @FormUrlEncoded
    @POST("settlementIncomeInfo")
    Observable<com.talrivel.shanda.entity.SettlementIncomeEntity> settlementIncomeInfo(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("accountType") String accountType, @Field("type") String type);

    /**
     * Sends userId and currentPage and replies with GiftCardEntity.
     */
    @FormUrlEncoded
    @POST("getGiftCardList")
    Observable<com.talrivel.shanda.entity.GiftCardEntity> getGiftCardList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Sends id, code and codePwd after userId and returns the same GiftCardEntity type as
     * getGiftCardList.
     */
    @FormUrlEncoded
    @POST("activationCard")
    Observable<com.talrivel.shanda.entity.GiftCardEntity> activationCard(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("code") String code, @Field("codePwd") String codePwd);

    // ---- promotion and income ----

    @FormUrlEncoded
    @POST("applyAgent")
    Observable<com.talrivel.shanda.entity.BaseBean<Integer>> applyAgent(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Takes userId alone and replies with ExtensionEntity.
     */
    @FormUrlEncoded
    @POST("getPromotionCenter")
    Observable<com.talrivel.shanda.entity.ExtensionEntity> getPromotionCenter(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Takes userId alone and replies with InComeListEntity.
     */
    @FormUrlEncoded
    @POST("getIncomeList")
    Observable<com.talrivel.shanda.entity.InComeListEntity> getIncomeList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Replies with BaseBean wrapping a List of AgentAccountBean.
     */
    @FormUrlEncoded
    @POST("getSettlementAccounts")
    Observable<com.talrivel.shanda.entity.BaseBean<java.util.List<com.talrivel.shanda.entity.AgentAccountBean>>> getSettlementAccounts(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Sends userId and agentId and replies with BaseBean wrapping a List of SettlementBean.
     */
    @FormUrlEncoded
    @POST("getSettlementList")
    Observable<com.talrivel.shanda.entity.BaseBean<java.util.List<com.talrivel.shanda.entity.SettlementBean>>> getSettlementList(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("agentId") String agentId);

    // ---- downloads and offline playback ----

    @FormUrlEncoded
    @POST("resolveVideoCode")
    Observable<com.talrivel.shanda.entity.PlayUrlEntity> resolveVideoCode(@Field(AUTH) String authorizationCode, @Field(SIGN) String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("videoCode") String videoCode);
}
