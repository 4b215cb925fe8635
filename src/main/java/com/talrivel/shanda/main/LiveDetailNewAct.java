/*
 * Shows one live course's detail and sends the user on to buying, consulting, sharing or watching
 * it. initData reads the user name and id from preferences and the course id from the intent, then
 * asks the presenter for the detail. showDataSuccess fills the header, builds the description and
 * catalog pages, labels the join button by the live play state, and records whether the course is
 * bought. The bought flag is shared by the click handler and the pager listener and decides
 * whether llTop or llBelow shows. Tapping join requests a play code, and onPlayCodeSuccess then
 * opens a replay or enters the live room through LiveSDKWithUI.
 */
package com.talrivel.shanda.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.FeedBackActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.shanda.app.DemoApplication;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.LiveCourseDetailContract;
import com.talrivel.shanda.course96k.LocalVideoPlayActivity;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.entity.LiveCourseDetailEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;
import com.talrivel.shanda.presenter.LiveCourseDetailPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.TimeUtils;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.widget.BottomDialog;
import com.talrivel.shanda.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情
 */

public class LiveDetailNewAct extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.title)
    TextView titleHead;//头部标题
    @BindView(R.id.tv_title)
    TextView titleName;//课程标题
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;//老师名称
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;//购买多少
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;//时间
    @BindView(R.id.live_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    CustomViewPager courseDetailViewpager;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;//进入直播
    /**
     * Shown once the course is bought; isBuy(boolean) always shows exactly one of llTop and
     * llBelow.
     */
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.ll_below)
    LinearLayout llBelow;
    @BindView(R.id.tv_apply_price)
    TextView tvApplyPrice;

    /**
     * Read from the intent extra "courseId", 0 when absent; used in the fragment bundle, the
     * play-code request and the order string.
     */
    public int courseId;
    /**
     * Not reassigned in this class, so fragments and feedback get 0 unless it is set from outside.
     */
    public int catalogId = 0;
    /**
     * Set from the server in showDataSuccess and turned true by a 1104 event or a successful fee
     * result; join is refused while it is false.
     */
    boolean isBuy = false;
    private LiveDetailNewDescFrg descFrg;
    private LiveDetailNewCatalogFrg catalogFrg;
    /**
     * Consultation page address from the detail; when it is null or empty, consult and feedback
     * only show a toast.
     */
    private String webUrl;//在线咨询
    private List titleNameList;
    private List fmList;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * True when the detail carries no live catalog; join then shows a toast instead of requesting
     * a play code.
     */
    private boolean isCatalog;
    /**
     * Stays 0 until showDataSuccess runs, and a value of 0 sends applyCourse down the free-order
     * path.
     */
    private double realPrice;
    private String userName;
    /**
     * Id of the live catalog as text, empty until a catalog arrives; it is sent with the play-code
     * request.
     */
    private String liveCatalogId = "";
    /**
     * Teacher names are appended here and never reset, so it starts empty and grows with each
     * showDataSuccess.
     */
    private String teacherName = "";
    /**
     * Assigned only in getPresenter; initData dereferences it, so getPresenter must have run
     * before initData.
     */
    public LiveCourseDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0084F0"));
    }

    /**
     * Builds the two-page pager. Titles come from the first two entries of LiveDetailTopTab, so
     * that array needs at least two items. Both fragments get the same argument bundle, and the
     * tab layout is attached only after the adapter is set.
     */
    private void initTablayout(Bundle bundle) {
        String[] titleDatas = getResources().getStringArray(R.array.LiveDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(titleDatas[0]);
        titleNameList.add(titleDatas[1]);
        fmList = new ArrayList();
        descFrg = new LiveDetailNewDescFrg();
        catalogFrg = new LiveDetailNewCatalogFrg();
        descFrg.setArguments(bundle);
        catalogFrg.setArguments(bundle);
        fmList.add(descFrg);
        fmList.add(catalogFrg);
        CourseDetailViewPagerAdapter pagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        courseDetailViewpager.setAdapter(pagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
        courseDetailViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                courseDetailViewpager.resetHeight(position);
                if (position == 0) {
                    isBuy(isBuy);
                } else {
                    llTop.setVisibility(View.VISIBLE);
                    llBelow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Sizes the pager for the first page, which is shown at the start before any page change
        // has occurred.
        courseDetailViewpager.resetHeight(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new;
    }

    @Override
    protected void initData() {
        // If the stored name is null, String.valueOf turns it into the text "null", and that text
        // is then sent as the room user name.
        userName = String.valueOf(PreferencesUtils.getString(this, Constant.USER_NAME_KEY));
        courseId = getIntent().getIntExtra("courseId", 0);
        // The int id is turned into text here and parsed back to int for the request.
        String mUserId = String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY));
        // The view is attached before the request, so the presenter has a view to call back with
        // the result or error.
        presenter.attachView(this, this);
        presenter.getLiveDetailData(Integer.parseInt(mUserId), courseId);
    }

    /**
     * Bundles the course id, catalog id, the caller name and the whole detail, so both fragments
     * read the same data.
     */
    private void setFragment(LiveCourseDetailEntity liveCourseDetailEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        bundle.putString("from", "LiveDetailNewAct");
        bundle.putSerializable("liveDetail", liveCourseDetailEntity);
        initTablayout(bundle);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity liveCourseDetailEntity) {
        webUrl = liveCourseDetailEntity.getConsultationUrl();
        setFragment(liveCourseDetailEntity);
        titleHead.setText(liveCourseDetailEntity.getEntity().getCourseName());
        List<LiveCourseDetailEntity.EntityBean.TeacherListBean> teacherList = liveCourseDetailEntity.getEntity().getTeacherList();
        // Joins the names with commas and no trailing comma, so teachers A and B give "A,B".
        for (int i = 0; i < teacherList.size(); i++) {
            if (teacherList.size() == i + 1) {
                teacherName += liveCourseDetailEntity.getEntity().getTeacherList().get(i).getTeacherName();
            } else {
                teacherName += liveCourseDetailEntity.getEntity().getTeacherList().get(i).getTeacherName() + ",";
            }
        }
        tvTeacher.setText("主讲：" + teacherName);
        tvApplyPrice.setText(liveCourseDetailEntity.getEntity().getRealPrice() + "");
        tvBuyCount.setText(liveCourseDetailEntity.getEntity().getCourseProfile().getBuyCount() + liveCourseDetailEntity.getEntity().getInitBuyNum() + "人购买");
        if (liveCourseDetailEntity.getEntity().getLiveCourseCatalog() != null) {
            //可以看直播
            isCatalog = false;
            liveCatalogId = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getId() + "";
            String lessonStartTime = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLessonStartTime();
            String lessonEndTime = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLessonEndTime();
            tvLiveTime.setText(TimeUtils.getTimeType(lessonStartTime, lessonEndTime));
            titleName.setText(liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getCatalogName());
            // State 1 keeps the default style and shows "watch live". State 2 shows "not started"
            // in blue. State 3 shows "ended", or "watch replay" in grey when replay is 1. State 4
            // shows "starting soon". Any other value leaves the button as laid out.
            int livePlayState = liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (livePlayState == 1) {
                tvJoinBtn.setText("观看直播");
            } else if (livePlayState == 2) {
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.live_blue));
            } else if (livePlayState == 3) {
                tvJoinBtn.setText("已结束");
                tvJoinBtn.setBackgroundResource(R.drawable.live_over);
                tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.white));
                if (liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getReplay() == 1) {
                    tvJoinBtn.setText("看回放");
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.col_A9ABAE));
                }
            } else if (livePlayState == 4) {
                tvJoinBtn.setText("即将开始");
            }
        } else {
            // With no live catalog, the time, catalog title and button stay as laid out.
            isCatalog = true;
        }
        /**报名与未报名*/
        isBuy = liveCourseDetailEntity.getEntity().getCourseBuyStatus().isBuy();
        isBuy(isBuy);
        realPrice = liveCourseDetailEntity.getEntity().getRealPrice();
        // Built last; share() does nothing until this object exists, that is until the detail has
        // loaded.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = liveCourseDetailEntity.getShareUrl();
        courseDetailToOtherMessage.courseName = liveCourseDetailEntity.getEntity().getCourseName();
        // Html.fromHtml turns the HTML summary into plain text for the share description.
        courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(liveCourseDetailEntity.getEntity().getSummary()));
        courseDetailToOtherMessage.courseImageUrl = liveCourseDetailEntity.getEntity().getImageMap().getMobileUrlMap().getLarge();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message event) {
        // An event with what equal to 1104 switches to the bought state, the same as
        // showBuyFeeResult does, without reloading the detail.
        if (event.what == 1104) {
            isBuy(true);
            isBuy = true;
        }
    }


    @OnClick({R.id.back, R.id.ll_apply, R.id.ll_consult, R.id.rb_feedback, R.id.rb_share, R.id.tv_joinBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_apply:
                String userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.mContext, Constant.USERIDKEY));
                // A stored id of "-1" counts as logged out, so the user goes to login with login
                // type 2 instead of applying.
                if ("-1".equals(userId)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(Constant.TO_LOGIN_TYPE, 2);
                    startActivity(intent);
                } else {
                    applyCourse();
                }
                break;
            // Consult and feedback both open the consultation page in AdvisoryActivity under the
            // WEB_URL key.
            case R.id.ll_consult:
            case R.id.rb_feedback:
                if (!TextUtils.isEmpty(webUrl)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("WEB_URL", webUrl);
                    startActivity(AdvisoryActivity.class, mBundle);
                } else {
                    showShortToast("暂无咨询，请稍后再来");
                }
                break;
            case R.id.rb_share:
                share();
                break;
            case R.id.tv_joinBtn:
                // Checks run in a fixed order: not bought gives one toast, and no catalog gives
                // another. Only a bought course that has a live catalog reaches the play-code
                // request.
                if (!isBuy) {
                    showShortToast("请先报名购买");
                    return;
                }

                if (isCatalog) {
                    ToastUtil.show("暂无可播放节点", Toast.LENGTH_SHORT);
                    return;
                }
                // The course id is passed in two argument positions, together with the live
                // catalog id and "0".
                presenter.getVideoPlayCode("" + courseId, liveCatalogId, "" + courseId, "0");
                break;
        }
    }

    /**
     * Takes the bought flag as an argument and leaves the isBuy field unchanged; callers set the
     * field themselves.
     */
    public void isBuy(boolean isBuy) {
        if (isBuy) {
            llTop.setVisibility(View.VISIBLE);
            llBelow.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.GONE);
            llBelow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        isBuy(true);
        isBuy = true;
    }

    @Override
    public void onPlayCodeSuccess(VideoPlayCodeEntity data) {
        // A replay opens only when the state is 3 and replay is 1. VIDEO material plays in
        // LocalVideoPlayActivity with the catalog name and back code, and LIVE material opens the
        // player address in AdvisoryActivity.
        int livePlayState = data.getEntity().getLivePlayState();
        String materialTypeKey = data.getEntity().getMaterialTypeKey();
        int replay = data.getEntity().getReplay();
        if (livePlayState == 3 && replay == 1) {
            if ("VIDEO".equals(materialTypeKey)) {
                String courseName = data.getEntity().getCatalogName();
                String videoCode = data.getEntity().getBackCode();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                startActivity(LocalVideoPlayActivity.class, bundle);
            } else if ("LIVE".equals(materialTypeKey)) {
                String mPlayBackUrl = data.getPlayer();
                // An empty player address does nothing, with no message to the user.
                if (!TextUtils.isEmpty(mPlayBackUrl)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("WEB_URL", mPlayBackUrl);
                    mBundle.putString("title", "在线回放");
                    startActivity(AdvisoryActivity.class, mBundle);
                }
            }
        } else if (livePlayState == 1) {
            LiveSDKWithUI.enterRoom(this, data.getEntity().getMaterial().getStudentCode(), userName, this);
        } else if (livePlayState == 4) {
            LiveSDKWithUI.enterRoom(this, data.getEntity().getMaterial().getStudentCode(), userName, this);
        }
    }

    @Override
    public void onError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {
    }

    /**
     * Builds the order item text as courseId, ORDER_COURSE and 1 joined by "-"; for example,
     * course 42 gives "42-" followed by ORDER_COURSE and then "-1".
     */
    public void applyCourse() {
        StringBuilder sb = new StringBuilder();
        sb.append(courseId);
        sb.append("-");
        sb.append(Constant.ORDER_COURSE);
        sb.append("-");
        sb.append("1");
        if (realPrice == 0) {
            mPresenter.createFreeOrder("FREE", sb.toString(), "APP");
        } else {
            // A paid course opens SubmitOrderActivity with this course id, type "VIDEO", both
            // counts 0 and the course order type.
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                    .putData(Constant.COURSE_NUM, 0)
                    .putData(Constant.USE_NUM, 0)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end());
        }
    }

    public void feedback() {
        // localUserId and bundleHere come from BaseActivity; the default id sends the user to
        // login first.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        }
    }

    public void share() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            // Stays silent until showDataSuccess has built the share message.
            if (courseDetailToOtherMessage != null) {
                new BottomDialog("http://api.app.example/api/app/appDownload", courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(this, 0);
            }
        }
    }
}
