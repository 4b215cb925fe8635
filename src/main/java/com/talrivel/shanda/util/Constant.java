/*
 * Groups the string keys and int codes that separate screens must agree on: one side writes a
 * value under a key from here, and the other reads it back with the same constant. A key therefore
 * changes in one place. Every member is a static final String or int.
 */
package com.talrivel.shanda.util;

/**
 * Keys and fixed values shared by the screens: preference keys, intent extras, request parameters,
 * type codes and EventBus message codes.
 */
public class Constant {

    // 用户
    public static final int USERDEFAULTID = -1;
    /**
     * "userId" is also the literal form-field name used across DemoApi, so the stored key and the
     * request field share their spelling but not a constant.
     */
    public static final String USERIDKEY = "userId";
    public static final String USER_NAME_KEY = "userName";
    public static final String USER_HEAD_URL = "userHeadUrl";
    public static final String SESSIONID = "sessionId";
    public static final String USERKEYWORD = "userKeyWord";
    public static final String USERSTATUS = "userStatus";
    public static final String TO_LOGIN_TYPE = "toLoginType";
    public static final String PERSONAL_INFO = "personalInfo";
    public static final String CHANGE_USERINFO_KEY = "changeUserInfoKey";
    public static final String BINDING_USERINFO_PHONENUM = "bindingUserInfoPhoneNum";

    // 设置与状态
    public static final String PERMISS = "permiss";
    public static final String REALMSGKEY = "realMsgKey";
    public static final String LASTHITORY = "lastHistory";
    public static final String ONLY_WIFI = "onlyWifi";
    public static final String SERVICE_STOP_SELF = "serviceStopSelf";
    /**
     * These are separate keys, so a list stored under one is never read back through the other.
     */
    public static final String SEARCH_HISTORY_INFOR_KEY = "searchHistoryInfor";
    public static final String SEARCH_HISTORY_LIVE_KEY = "searchHistoryLive";

    // 请求
    public static final String TIME_STAMP = "timeStamp";

    // 课程
    public static final String COURSEID = "courseId";
    /**
     * This is the same -1 as USERDEFAULTID, while TEACHERID_DEFAULT is 0, so each default check
     * must use its own constant rather than a shared literal.
     */
    public static final int DEFAULT_COURSEID = -1;
    public static final String CATALOG_ID = "catalogId";
    public static final String CATALOG_NAME = "catalogName";
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_TYPE_KEY = "courseTypeKey";
    public static final String COURSE_IMG_KEY = "courseImg";
    public static final String COURSE_URL_KEY = "courseUrl";
    public static final String COURSE_TEACHER = "courseTeacher";
    public static final String COURSE_CONTENT = "courseContent";
    public static final String COURSE_TIME = "courseTime";
    public static final String COURSE_NUM = "courseNum";
    public static final String COURSE_STU_NUM = "courseStuNum";
    public static final String COURSE_DIR_DATA = "courseDirData";
    public static final String COURSE_DIR_INDEX = "courseDirIndex";
    public static final String COURSE_CURRENT_DURATION_KEY = "courseCurrentDuration";
    public static final String COURSE_PLAY_HISTORY_TIME = "coursePlayHistoryTime";
    public static final String PARENT_INDEX = "parentIndex";
    public static final String PACKCOURSE_ID = "packCourseId";
    public static final String USE_NUM = "useNum";
    public static final String STU_TIME = "stuTime";
    public static final String AUDIO_VIDEO_DURATION = "audioVideoDuration";
    public static final String CLASS_ID_KEY = "classId";
    public static final String DIR_INDEX_INFO = "dirIndexInfo";
    public static final String SHARE_MESSAGE = "shareMessage";
    public static final String DOWNLOAD_VIDEOCODE = "downloadVideoCode";
    /**
     * These are the Strings "1" and "0", not ints, so compare them with equals, never with ==.
     */
    public static final String FINISH_YES = "1";
    public static final String FINISH_NO = "0";

    // 目录层级(changeDirUIMap 的键)
    public static final String DIR_LEVEL_1 = "dirLevel1";
    public static final String DIR_LEVEL_2 = "dirLevel2";
    public static final String DIR_LEVEL_3 = "dirLevel3";
    public static final String DIR_LEVEL_ISCATALOG = "dirLevelIsCatalog";
    /**
     * Here YES is 0 and NO is 1, the reverse of FINISH_YES "1" and FINISH_NO "0".
     */
    public static final int ISCATALOG_YES = 0;
    public static final int ISCATALOG_NO = 1;

    // 课程与素材类型
    public static final String VIDEO = "VIDEO";
    /**
     * These type codes are upper case, and String.equals is case-sensitive, so a value such as
     * "video" matches none of them.
     */
    public static final String AUDIO = "AUDIO";
    public static final String ARTICLE = "ARTICLE";
    public static final String LIVE = "LIVE";
    public static final String PACKAGE = "PACKAGE";
    public static final String COLUMNS = "COLUMNS";

    // 讲师与提问
    public static final String TEACHERID_KEY = "teacherId";
    public static final int TEACHERID_DEFAULT = 0;
    public static final String IS_QUESTION = "isQuestion";
    public static final String QUESTIONID_KEY = "questionId";
    public static final String QUESTION_CONTENT = "questionContent";

    // 考试
    public static final String EXAM_RECORD_ID = "examRecordId";
    public static final String EXAM_TYPE_KEY = "examType";
    public static final String EXAM_TRUE_ID = "examTrueId";
    public static final String EXAM_QUESTION_INDEX = "examQuestionIndex";
    public static final String EXAM_PHOTOS = "examPhotos";
    public static final String EXAM_PHOTO_INDEX = "examPhotoIndex";
    public static final String EXAM_GROUP_KEY = "examGroup";
    public static final String EXAM_EVAL_KEY = "examEval";
    public static final String EXAM_REPORT_TO_ANALYSIS = "examReportToAnalysis";
    public static final String ANALYSIS_TO_REPORT = "analysisToReport";
    public static final String HISTORY_TO_ANALYSIS = "historyToAnalysis";
    public static final String SUBJECT_ID_EXAM = "subjectIdExam";
    public static final String SUBJECT_NAME_EXAM = "subjectNameExam";
    /**
     * These sort values are lower case, unlike the upper-case type and order codes in this class.
     */
    public static final String REALBYTIME_LOW = "time";
    public static final String REALBYPRICE_LOW = "price";

    // 订单与支付
    public static final String ORDER_NUM_KEY = "orderNum";
    /**
     * ORDER_NUM stores under "orderRecordId", a different key from ORDER_NUM_KEY's "orderNum", so
     * the two cannot stand in for each other.
     */
    public static final String ORDER_NUM = "orderRecordId";
    public static final String ORDER_TYPE_KEY = "orderType";
    public static final String ORDER_PRICE_KEY = "orderPrice";
    public static final String ORDER_CHILD_DATA_KEY = "orderChildData";
    public static final String ORDER_TO_COUPON_DATA = "orderToCouponData";
    public static final String ORDER_COURSE = "COURSE";
    public static final String ORDER_EXAM = "EXAM";
    public static final String ORDER_QA = "QA";
    public static final String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    public static final String IS_PAY_AGAIN = "isPayAgain";
    public static final String PAY_TYPE = "payType";
    public static final String ALIPAY_TYPE = "ALIPAY";
    public static final String WEIXIN_TYPE = "WEIXIN";
    public static final String SHOP_DATA = "shopData";
    /**
     * Same text as the couponCode form field in DemoApi, which writes it there as a literal.
     */
    public static final String COUPON_CODE = "couponCode";
    public static final String COUPON_NAME = "couponName";
    public static final String RECHARGE_PRICE = "rechargePrice";

    // 账户
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String ACCOUNT_OTHER = "accountOther";
    public static final String AGENTID = "agentId";

    // 选科
    public static final String LEARNING_FLAG = "learningFlag";
    /**
     * The values 1, 2 and 3 are distinct, so any new mode in this group needs an unused number.
     */
    public static final int LEARNING_SUB = 1;
    public static final int LEARNING_SUB_CHILD = 2;
    public static final int REGISTER_FLAG = 3;
    public static final String CHILD_SUB = "childSub";
    public static final String SUBJECT_IDS = "subjectIds";

    // EventBus Message.what
    public static final int FORGETPWD_FRAGMENT_ONE = 1201;
    /**
     * Every Message goes through the default EventBus, where ImplLocalAudioPlayService also posts
     * 6, 7, 10 and 11. Each Message subscriber sees every one of them, so the codes must stay
     * unique.
     */
    public static final int FORGETPWD_FRAGMENT_TWO = 1202;
    public static final int FORGETPWD_FRAGMENT_THREE = 1203;
    /**
     * Starts a separate 1301 range, apart from the 1201 to 1203 codes above.
     */
    public static final int GUIDE_CHOOSE_EXAM_SUB = 1301;

    // showDataError 的标记
    public static final String FREE_EMPTY = "free_empty";
    public static final String REQ_RECOMMEND = "req_recommend";

    // UriUtils.getUri 的类型
    public static final int ONLINEPIC = 1;
    /**
     * There are only two values; an int other than 1 or 2 matches neither.
     */
    public static final int LOCALRESOURCE = 2;

    /**
     * The list animation for BaseQuickAdapter.openLoadAnimation: 1 fades items in.
     */
    public static final int GLOPBALLANIMA = 1;
}
