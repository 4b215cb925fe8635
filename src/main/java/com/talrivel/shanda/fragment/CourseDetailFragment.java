/*
 * Shows one course's detail page and turns the user's taps into the right next step. initView
 * reads the course id and related keys from the fragment arguments and prepares two reusable event
 * objects. initData then attaches the presenter, registers on the EventBus and requests the detail
 * if none is cached. When the presenter calls showCourseDetailData, the fragment posts a sticky
 * course summary, caches the entity and buy flag, and fills the labels, prices, member entry and
 * HTML body. Taps go through setPlayer, which uses that cached state to create a free or member
 * order, open the order, member or activation screen, or post a play or study event.
 */
package com.talrivel.shanda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.ActivationCourseActivity;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.OpenMemberActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.CourseDetailContract;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.entity.CourseFrgToAcMessage;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.presenter.CourseDetailPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情fragment
 */
public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    @BindView(R.id.course_detail_course_type)
    TextView courseTypeTv;
    @BindView(R.id.course_detail_teacher_simg)
    SimpleDraweeView courseDetailTeacherSimg;
    @BindView(R.id.course_detail_free_audition_rl)
    RelativeLayout courseDetailFreeAuditionRl;
    @BindView(R.id.course_detail_bottom_price)
    TextView courseDetailBottomPrice;
    @BindView(R.id.course_detail_course_name)
    TextView courseDetailCourseName;
    @BindView(R.id.course_detail_course_content)
    TextView courseDes;
    @BindView(R.id.course_detail_brief_content)
    WebView courseContent;
    @BindView(R.id.course_detail_howmany_learn)
    TextView howmanyLearn;
    @BindView(R.id.course_detail_is_free)
    TextView courseDetailIsFree;
    @BindView(R.id.course_detail_signup_now_rl)
    RelativeLayout courseDetailSignupNowRl;
    @BindView(R.id.course_detail_bottom_money)
    TextView courseDetailBottomMoney;
    @BindView(R.id.course_detail_bottom_signup_tv)
    TextView courseDetailBottomSignupTv;
    @BindView(R.id.member_msg)
    TextView memberMsg;
    @BindView(R.id.member_btn)
    RelativeLayout memberBtn;
    @BindView(R.id.free_tv)
    TextView free_tv;
    /**
     * Shared by every getInstance call. It is set on the first call and is not reassigned anywhere
     * else in this class.
     */
    private static CourseDetailFragment instance = null;
    @BindView(R.id.price_rel)
    RelativeLayout price_rel;
    @BindView(R.id.open_advisory)
    LinearLayout open_advisory;
    /**
     * Created in getPresenter and used for detail requests. setPlayer calls mPresenter instead,
     * which is not declared in this class.
     */
    private CourseDetailPresenter courseDetailPresenter;
    /**
     * Read from the arguments in initView. courseId keys every detail request, and together with
     * courseType and classId it is forwarded to the order screen.
     */
    private int courseId;
    private String classId;
    private String courseType;
    private String orderNo;
    /**
     * Last detail received from the presenter. It stays null until the first showCourseDetailData,
     * which is why initData requests only while it is null.
     */
    private CourseDetailEntity.DetailEntity detailEntity;
    /**
     * Reused sticky event. Its what is set to 120 once in initView, and its fields are overwritten
     * on each detail load before posting.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Reused play event with what 1101. setPlayer posts it with the buy flag as obj.
     */
    private Message message;
    /**
     * Set true only when the seal switch is 2, the course is a member course and it is not bought.
     * setPlayer then takes the member path.
     */
    private boolean memberFlag;
    /**
     * Copied from the course buy status on each detail load. It chooses between the bought and
     * not-bought branches of setPlayer.
     */
    private boolean isbuy;
    /**
     * Package counts from the detail. They stay at their earlier values, 0 at first, if reading
     * them throws, and they are passed on to the order screen.
     */
    private int courseNum;
    private int useNum;
    /**
     * Consultation page address from the detail. If it is empty or null, the advisory tap shows a
     * toast instead of opening a page.
     */
    private String consultationUrl;

    /**
     * Lazily creates the single instance under a lock on the class, so concurrent callers get the
     * same object. initView reads the fragment arguments, so they must be set before the view is
     * created.
     */
    public static CourseDetailFragment getInstance() {
        synchronized (CourseDetailFragment.class) {
            if (instance == null) {
                instance = new CourseDetailFragment();
            }
            return instance;
        }
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Keeps the new presenter in a field so initData can attach this view to it and later
        // requests can reuse it.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail;
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when the key is missing, and that 0 would then be sent as the
        // course id.
        courseId = getArguments().getInt(Constant.COURSEID);
        classId = getArguments().getString(Constant.CLASS_ID_KEY);
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        orderNo = getArguments().getString(Constant.ORDER_NUM_KEY);
        // Both event objects are created once here, so later code only fills in fields before
        // posting.
        message = new Message();
        message.what = 1101;
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.what = 120;
    }

    @Override
    protected void initData(Bundle bundle) {
        courseDetailPresenter.attachView(this, getActivity());
        // initData can run more than once. The isRegistered check stops a second register call,
        // which EventBus rejects for an already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Skips the request when a detail is already cached, for example when the view is rebuilt
        // on the same instance.
        if (null == detailEntity) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    /**
     * 重新请求课程详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only what 1104 triggers a reload. Every other Message on the bus also arrives here and
        // is ignored, including the 1101 and 1102 messages this fragment posts itself.
        if (message.what == 1104) {
            courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.course_deail_stateView;
    }

    @OnClick({R.id.course_detail_free_audition_rl, R.id.course_detail_signup_now_rl, R.id.member_btn, R.id.free_tv,R.id.open_advisory})
    public void onViewClicked(View view) {
        // Any tap by a user whose id still equals the default id goes to login with bundleHere,
        // before any branch below runs.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class,bundleHere);
            return;
        }
        switch (view.getId()) {
            // The audition, sign-up and free buttons all call setPlayer, which picks the action
            // from the cached buy state, not from the button.
            case R.id.course_detail_free_audition_rl://免费试听
                setPlayer();
                break;
            case R.id.course_detail_signup_now_rl://立即购买
                setPlayer();
                break;
            case R.id.free_tv://立即购买
                setPlayer();
                break;
            case R.id.member_btn://跳转购买会员界面
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.open_advisory:
                // An empty or null url, including before the detail has loaded, shows a toast
                // instead of opening the page.
                if (!TextUtils.isEmpty(consultationUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_URL", consultationUrl);
                    startActivity(AdvisoryActivity.class, bundle);
                } else {
                    showShortToast("暂时没有咨询");
                }
                break;
        }
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity) {
        // Requires the entity and its buy status to be present. The free flag is written into the
        // host activity, so the host must be a CourseDetailActivity or the cast throws.
        String details = detailEntity.getEntity().getDetails();
        if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {
            ((CourseDetailActivity) getActivity()).isFreeStr = "yes";
        } else {
            ((CourseDetailActivity) getActivity()).isFreeStr = "no";
        }

        consultationUrl = detailEntity.getConsultationUrl();

        // Html.fromHtml strips the markup for the message, so "<b>Intro</b>" becomes "Intro".
        // Empty details leave the previous courseDes in the reused message.
        if (!TextUtils.isEmpty(details)) {
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(details));
        }
        String realPic = detailEntity.getEntity().getImageMap().getMobileUrlMap().getSmall();
        courseDetailToOtherMessage.courseImageUrl = realPic;
        courseDetailToOtherMessage.courseName = detailEntity.getEntity().getCourseName();
        courseDetailToOtherMessage.shareUrl = detailEntity.getShareUrl();
        // The order number is set only when a purchase record exists. Otherwise the reused message
        // keeps whatever order number it already held.
        if (null != detailEntity.getEntity().getCourseBuyStatus().getRecord()) {
            courseDetailToOtherMessage.orderNo = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
        }
        //发送课程信息
        EventBus.getDefault().postSticky(courseDetailToOtherMessage);
        // Cached here so setPlayer and the click handlers act on the most recently loaded detail.
        this.detailEntity = detailEntity;
        // When isBuy is true, the code below and setPlayer require a purchase record to be
        // present.
        isbuy = detailEntity.getEntity().getCourseBuyStatus().isBuy();
        //课程状态
        if (isbuy) {
            // Any status other than 1 falls into the not-activated branch.
            int status = this.detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus();
            if (status == 1) {//已经激活
                courseDetailIsFree.setText("开始学习");
                courseDetailBottomMoney.setVisibility(View.GONE);
                courseDetailBottomPrice.setVisibility(View.GONE);
                courseDetailBottomSignupTv.setText("已报名");
                //发送到答疑的消息teacherId
                int teacherId = handleTeacherList(detailEntity.getEntity().getTeacherList());
                CourseFrgToAcMessage message = new CourseFrgToAcMessage();
                message.orderNo = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                message.what = 1102;
                message.teacherId = teacherId;
                EventBus.getDefault().post(message);

            } else {//未激活
                courseDetailIsFree.setText("未激活");
                courseDetailBottomMoney.setVisibility(View.GONE);
                courseDetailBottomPrice.setVisibility(View.GONE);
                courseDetailBottomSignupTv.setText("立即激活");
            }
        }
        DecimalFormat df = new DecimalFormat("#.#");
        // memberCourse 1 marks a member course. Seal switch 1 hides the member entry. Switch 2
        // shows it only for member courses and, if the course is unbought, turns the bottom button
        // into an open-membership action. Switch 3 always shows it. Any other value leaves the
        // entry as it was.
        int memberCourse = detailEntity.getEntity().getMemberCourse();
        //根据会员开关设置会员入口
        switch (detailEntity.getSealSwitch()) {
            case 1:
                memberBtn.setVisibility(View.GONE);
                break;
            case 2:
                if (memberCourse == 1) {
                    memberBtn.setVisibility(View.VISIBLE);
                    if (isbuy) {
                        memberMsg.setText("会员可享受更多权益,点击续费会员!");
                    } else {
                        // Only unbought member courses set memberFlag. It routes setPlayer to the
                        // member order or to the open-member screen.
                        memberFlag = true;
                        memberMsg.setText("开通会员,即可拥有该课程,点击立即开通!");
                        courseDetailBottomSignupTv.setText("立即开通");
                    }
                } else {
                    memberBtn.setVisibility(View.GONE);
                }
                break;
            case 3:
                memberBtn.setVisibility(View.VISIBLE);
                if (isbuy) {
                    memberMsg.setText("会员可享受更多权益,点击续费会员!");
                } else {
                    memberMsg.setText("点击开通会员, 购课可享受优惠");
                }
                break;
        }

        //课程类型
        if (detailEntity.getEntity().getCourseTypeKey().equals(Constant.LIVE)) {
            // ARTICLE and COLUMNS show the same label. A key matching none of the constants leaves
            // the type text unchanged.
            courseTypeTv.setText("直播");
        } else if (detailEntity.getEntity().getCourseTypeKey().equals(Constant.ARTICLE)) {
            courseTypeTv.setText("专栏");
        } else if (detailEntity.getEntity().getCourseTypeKey().equals(Constant.VIDEO)) {
            courseTypeTv.setText("视频");
        } else if (detailEntity.getEntity().getCourseTypeKey().equals(Constant.AUDIO)) {
            courseTypeTv.setText("音频");
        } else if (detailEntity.getEntity().getCourseTypeKey().equals(Constant.PACKAGE)) {
            courseTypeTv.setText("套餐");
        } else if (detailEntity.getEntity().getCourseTypeKey().equals(Constant.COLUMNS)) {
            courseTypeTv.setText("专栏");
        }
        //多少人在学
        howmanyLearn.setText((detailEntity.getEntity().getCourseProfile().getBuyCount() +
                detailEntity.getEntity().getInitBuyNum() + "人在学"));
        courseDetailCourseName.setText(this.detailEntity.getEntity().getCourseName());
        courseDes.setText(this.detailEntity.getEntity().getSummary());
        // The avatar comes from the first teacher in the list, so the list must hold at least one
        // teacher.
        String teacherImageUrl = this.detailEntity.getEntity().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge();
        courseDetailTeacherSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, teacherImageUrl));
        String detailsHtml = this.detailEntity.getEntity().getDetails();
        // The raw HTML goes to the WebView with a null base url, so relative links and images in
        // it have no base to resolve against.
        if (!TextUtils.isEmpty(detailsHtml)) {
            courseContent.loadDataWithBaseURL(null, detailsHtml, "text/html", "utf-8", null);
        }
        // Logged-out users always see the price row. Logged-in users see it only for an unbought
        // course with a real price above 0, and a bought paid course shows the free button
        // instead. At a price of 0 or less while logged in, both views keep their current state.
        if (localUserId == Constant.USERDEFAULTID) {//未登录
            free_tv.setVisibility(View.GONE);
            price_rel.setVisibility(View.VISIBLE);
            courseDetailBottomPrice.setText(String.valueOf(this.detailEntity.getEntity().getRealPrice()));
        } else {//登录状态
            if (this.detailEntity.getEntity().getRealPrice() <= 0.0) {//价格不大于0 不处理
            } else {//大于0
                if (detailEntity.getEntity().getCourseBuyStatus().isBuy()) {//已经购买
                    free_tv.setVisibility(View.VISIBLE);
                    price_rel.setVisibility(View.GONE);
                } else {//未购买
                    free_tv.setVisibility(View.GONE);
                    price_rel.setVisibility(View.VISIBLE);
                    courseDetailBottomPrice.setText(String.valueOf(this.detailEntity.getEntity().getRealPrice()));
                }
            }
        }
        //获取包含数和已使用数
        try {

            // Wrapped in a try so that a failure while reading the counts is only logged and
            // leaves the previous values for the order screen.
            courseNum = this.detailEntity.getEntity().getCourseNum();
            useNum = this.detailEntity.getEntity().getUseNum();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("zq", "获取课程包含数使用数错误" + e.getMessage());
        }
    }

    /**
     * Linear scan that returns the id of the first teacher whose isQuestion is 1. For example,
     * teachers with isQuestion 0, 1, 1 give the second teacher's id. An empty list or no match
     * returns 0.
     */
    private int handleTeacherList(List<CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX> teacherList) {
        for (CourseDetailEntity.DetailEntity.EntityBean.TeacherListBeanX teacherListBeanX : teacherList) {
            int isQuestion = teacherListBeanX.getIsQuestion();
            if (isQuestion == 1) {
                return teacherListBeanX.getId();
            }
        }
        return 0;
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity) {
    }

    /**
     * Fetches the detail again so isbuy, the status texts and the buttons reflect the new purchase
     * state.
     */
    @Override
    public void showBuyFeeResult() {
        //重新请求数据
        courseDetailPresenter.getCourseDetail(String.valueOf(courseId));
    }

    /**
     * 点击播放
     */
    private void setPlayer() {
        //isbuy：true 购买 false 未购买
        if (!isbuy) {//未购买状态
            // Builds the order item key as courseId-ORDER_COURSE-1. For course 57 this is "57-" +
            // ORDER_COURSE + "-1".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(courseId).append("-").append(Constant.ORDER_COURSE).append("-").append("1");
            // memberFlag is checked before the free flag, so a member course takes the member path
            // even if it is also free.
            if (memberFlag) {//会员课程
                if (detailEntity.getEntity().getCourseBuyStatus().isMember()) {//已是会员
                    mPresenter.createFreeOrder("MEMBER", stringBuilder.toString(), "APP");
                } else {//前往开通会员
                    startActivity(OpenMemberActivity.class);
                }
            } else {//非会员课程
                if (detailEntity.getEntity().getCourseBuyStatus().isFree()) {//免费
                    mPresenter.createFreeOrder("FREE", stringBuilder.toString(), "APP");
                } else {//非免费 前往付费流程
                    // Paid courses go to the order screen with the ids, type and package counts.
                    // courseNum and useNum are the values read at the end of showCourseDetailData.
                    startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                            .putData(Constant.COURSEID, courseId)
                            .putData(Constant.COURSE_TYPE_KEY, courseType)
                            .putData(Constant.COURSE_NUM, courseNum)
                            .putData(Constant.USE_NUM, useNum)
                            .putData(Constant.CLASS_ID_KEY, classId)
                            .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                            .end());
                }
            }
        } else {//已购买的状态
            // Bought branch. A purchase record is required here, as in showCourseDetailData.
            int status = this.detailEntity.getEntity().getCourseBuyStatus().getRecord().getStatus();
            //1代表已激活
            if (status == 1) {
                // An activated free course posts the shared 1101 message with obj true, since
                // isbuy is true in this branch. An activated paid course resets the status texts
                // and posts a new Message with what 1102 and the order number as obj. This is a
                // different event type from the CourseFrgToAcMessage sent with the same code in
                // showCourseDetailData, so it reaches Message subscribers such as updateAgain,
                // which ignores it.
                if (((CourseDetailActivity) getActivity()).isFreeStr.equals("yes")) {
                    message.obj = isbuy;
                    Log.i("zq", "点击免费试听" + isbuy);
                    EventBus.getDefault().post(message);
                } else {
                    courseDetailIsFree.setText("开始学习");
                    courseDetailBottomMoney.setVisibility(View.GONE);
                    courseDetailBottomPrice.setVisibility(View.GONE);
                    courseDetailBottomSignupTv.setText("已报名");
                    Message message = new Message();
                    message.what = 1102;
                    message.obj = detailEntity.getEntity().getCourseBuyStatus().getRecord().getOrderNo();
                    EventBus.getDefault().post(message);
                }
            } else {//未激活状态
                // Not activated. The activation screen gets the record id under the ORDER_NUM key,
                // plus the course name and id.
                courseDetailIsFree.setText("未激活");
                courseDetailBottomMoney.setVisibility(View.GONE);
                courseDetailBottomPrice.setVisibility(View.GONE);
                courseDetailBottomSignupTv.setText("立即激活");
                Intent intent = new Intent();
                intent.putExtra(Constant.ORDER_NUM, detailEntity.getEntity().getCourseBuyStatus().getRecord().getId());
                intent.putExtra(Constant.COURSE_NAME, detailEntity.getEntity().getCourseName());
                intent.putExtra(Constant.COURSEID, courseId);
                intent.setClass(getActivity(), ActivationCourseActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity showDataEntity) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        // Counterpart of the registration in initData. The check lets this be called when the
        // fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
