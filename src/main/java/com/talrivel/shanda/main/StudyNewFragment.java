/*
 * Runs the study home screen: it sets up a pull-to-refresh scroll page with a banner, course and
 * live lists, a last-played bar and shortcut buttons. The presenter is created in getPresenter,
 * which stores it in studyNewPresenter; initView, doRetry, onResume and the refresh callback all
 * call through that field, so getPresenter must run first. initView attaches the view and asks for
 * course lists, banner, consultation link and last-play history. The answers arrive through the
 * contract callbacks, which fill the views and cache palyHistoryData, subjectId and
 * consultationUrl. onViewClicked later reads those cached values when the user taps, and the
 * scroll listener reads isPlayData and a stored preference flag to show or hide the last-played
 * bar.
 */
package com.talrivel.shanda.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.activity.CharacteristicCourseAct;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.DateCheckInActivity;
import com.talrivel.shanda.activity.FreeCourseLiveActivity;
import com.talrivel.shanda.activity.HistoryLiveActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MyMsgActivity;
import com.talrivel.shanda.activity.SearchCourseLiveActivity;
import com.talrivel.shanda.adapter.MainNewChoiceCourseAdapter;
import com.talrivel.shanda.adapter.MainNewFreeLiveAdapter;
import com.talrivel.shanda.adapter.MainNewHotCourseAdapter;
import com.talrivel.shanda.adapter.MainNewHotLiveNewAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.StudyNewContract;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.entity.LastPlayHistoryEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.entity.StudyNewFreeLiveEntity;
import com.talrivel.shanda.entity.StudyNewMajorEntity;
import com.talrivel.shanda.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shanda.exam.acticity.ExamSubjectNewAct;
import com.talrivel.shanda.presenter.StudyNewPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.GlideImageLoader;
import com.talrivel.shanda.util.GlideUtil;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.widget.ObservableScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StudyNewFragment extends BaseFragment<StudyNewPresenter, StudyNewEntity> implements StudyNewContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.all_lin)
    RelativeLayout all_lin;
    @BindView(R.id.to_live_list_icon)
    LinearLayout toLiveListIcon;
    @BindView(R.id.hot_live_tv)
    TextView hotLiveTv;
    @BindView(R.id.live_free_more)
    LinearLayout live_free_more;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.rec_course_free)
    RecyclerView recCourseFree;
    @BindView(R.id.rec_course_selected)
    RecyclerView recCourseSelected;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title_fra)
    FrameLayout titleFra;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.cancel_icon)
    ImageView cancel_icon;
    @BindView(R.id.last_history_lin)
    LinearLayout lastHistoryLin;
    @BindView(R.id.last_history_title)
    TextView lastHistoryTitle;
    @BindView(R.id.last_history_name)
    TextView lastHistoryName;
    @BindView(R.id.last_history_toStudy)
    TextView lastHistoryToStudy;
    @BindView(R.id.last_history_img)
    ImageView lastHistoryImg;

    @BindView(R.id.public_title_right)
    ImageView public_title_right;

    @BindView(R.id.nodata_liveHot)
    LinearLayout nodata_liveHot;
    @BindView(R.id.nodata_courseSelected)
    LinearLayout nodata_courseSelected;
    @BindView(R.id.nodata_free)
    LinearLayout nodata_free;
    @BindView(R.id.free_live_layout)
    LinearLayout freeLayout;
    @BindView(R.id.hot_live_layout)
    LinearLayout hotLiveLayout;
    @BindView(R.id.course_History_lin)
    LinearLayout course_History_lin;
    @BindView(R.id.course_free_lin)
    LinearLayout course_free;
    @BindView(R.id.course_characteristic_lin)
    LinearLayout course_characteristic;
    @BindView(R.id.btn_consultation)
    ImageView btn_consultation;


    /**
     * Assigned only in getPresenter and null until then; every load request in this class goes
     * through this field.
     */
    private StudyNewPresenter studyNewPresenter;
    private boolean isLoadMore;
    private MainNewFreeLiveAdapter freeLiveAdapter;
    private List<StudyNewFreeLiveEntity.EntityBean> freeLiveList;
    private MainNewChoiceCourseAdapter choiceCourseAdapter;
    /**
     * The three course lists are replaced on each showLiveCourseListSuccess; item click listeners
     * read these fields at click time, so a position always indexes the list from the latest
     * response.
     */
    private List<StudyNewEntity.EntityBean.ChoiceCourseListBean> choiceCourseList;
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;
    private List<StudyNewEntity.EntityBean.HotCourseListBean> hotCourseList;

    private MainNewHotLiveNewAdapter typeAdapter;

    private MainNewHotCourseAdapter hotCourseAdapter;
    /**
     * One shared instance, appended to the end of each new subjectList in showMajorListSuccess;
     * because it is the same object each time, renaming it on every call has no cumulative effect.
     */
    StudyNewMajorEntity.EntityBean.SubjectListBean subjectListBean = new StudyNewMajorEntity.EntityBean.SubjectListBean();
    private List<StudyNewMajorEntity.EntityBean.SubjectListBean> subjectList;
    private List<StudyNewMajorEntity.EntityBean.ArticleListBean> articleList;

    private String userName;
    /**
     * Set by showAdcisorySuccess and read only when btn_consultation is tapped.
     */
    private String consultationUrl;

    /**
     * Both are loaded in initView; animationIn plays when the last-played bar goes from hidden to
     * visible.
     */
    private Animation animationOut;
    private Animation animationIn;

    /**
     * Stays 0 until onMajorSuccess runs; a value of 0 makes the exam shortcut send the user to the
     * subject picker instead of the exam page.
     */
    private int subjectId;

    @Override
    public StudyNewPresenter getPresenter() {
        // Built with the host activity, so this must run while the fragment is attached; the same
        // instance is later given this view in initView.
        studyNewPresenter = new StudyNewPresenter(getActivity());
        return studyNewPresenter;
    }

    @Override
    public void showDataSuccess(StudyNewEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        // Hides the consultation button on any data error; showAdcisorySuccess is the only place
        // that makes it visible again.
        btn_consultation.setVisibility(View.GONE);
    }

    @Override
    public void applyResult() {
        // Called when a request finishes, so both refresh spinners stop even if no success
        // callback ran.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_study_new_test;
    }

    @Override
    protected void doRetry() {
        // Retry reloads what the first load asked for: lists, banner, consult link and last play.
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getBanner();
        studyNewPresenter.getAdcisoryLink();
        studyNewPresenter.getPlayHistory();

    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected int injectTarget() {
        // Points at the root RelativeLayout bound to all_lin.
        return R.id.all_lin;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // Attaching before the four requests below ensures their callbacks have a view to deliver
        // to.
        studyNewPresenter.attachView(this, getActivity());
        userName = String.valueOf(PreferencesUtils.getString(getActivity(), Constant.USER_NAME_KEY));
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);
        courseListRefresh.setDelegate(this);
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Banner pages advance every 1500 ms while autoplay runs between onStart and onStop.
        banner.setDelayTime(1500);
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getBanner();
        studyNewPresenter.getAdcisoryLink();
        studyNewPresenter.getPlayHistory();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // Nested scrolling is turned off so this list does not scroll on its own and the outer
        // scroll view handles all scrolling.
        recCourseFree.setLayoutManager(manager);
        recCourseFree.setNestedScrollingEnabled(false);
        // Clears the dismissed flag each time the view is built, so a tap on the close icon only
        // keeps the bar hidden until the next initView.
        PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, false);
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_close);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_show);
        initHostoryView();
    }

    @Override
    protected void showFragment() {
    }

    @Override
    protected void hideFragment() {
        super.hideFragment();
        // Resets the status bar to white when this fragment is hidden.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the major on every resume, so subjectId is refreshed whenever the fragment
        // returns to the foreground, for example after the subject picker closes.
        studyNewPresenter.getMajorTv();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is tied to onStart and onStop, so the banner only cycles while the fragment is
        // visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    /**
     * Null until showHistorySuccess receives a non-null entity; the last_history_toStudy click
     * reads it directly.
     */
    private LastPlayHistoryEntity.EntityBean palyHistoryData;
    /**
     * Gates the scroll listener: while false, the listener leaves the bar's visibility as it is
     * for users whose id is not the default.
     */
    private boolean isPlayData = false;
    private ArrayList<String> titleList = new ArrayList<String>();
    /**
     * Resume position in milliseconds, computed from the history duration map on each tap of the
     * study button.
     */
    private long playHistoryTime;

    private void initHostoryView() {
        // Shows the last-played bar while scrolling up, hides it at the top or when scrolling down
        observableScrollView.setScrollViewListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int measuredHeight = view.getChildAt(0).getHeight();
            int measuredHeight2 = view.getHeight();
            // A user whose id equals Constant.USERDEFAULTID never sees the bar, whatever the
            // scroll state.
            if (localUserId != Constant.USERDEFAULTID) {
                if (isPlayData) {
                    // The flag set by the close icon overrides scrolling, so once dismissed the
                    // bar stays hidden on every scroll event.
                    if (PreferencesUtils.getBoolean(getActivity(), Constant.LASTHITORY, false)) {
                        lastHistoryLin.setVisibility(View.GONE);
                    } else {
                        // Example: scrolling from 400 to 300 shows the bar, because oldScrollY 400
                        // is greater than scrollY 300; scrolling from 300 to 400, or reaching 0,
                        // hides it.
                        if (scrollY == 0) {
                            lastHistoryLin.setVisibility(View.GONE);
                        } else if (oldScrollY > scrollY) {
                            // The slide-in animation plays only on the change from hidden to
                            // visible, not on every upward scroll event.
                            if (lastHistoryLin.getVisibility() != View.VISIBLE) {
                                lastHistoryLin.startAnimation(animationIn);
                            }
                            lastHistoryLin.setVisibility(View.VISIBLE);
                        } else {
                            lastHistoryLin.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                lastHistoryLin.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.to_live_list_icon, R.id.btn_search, R.id.public_title_checkIn, R.id.cancel_icon,
            R.id.last_history_toStudy, R.id.live_free_more, R.id.public_title_right, R.id.course_free_lin,
            R.id.course_characteristic_lin, R.id.course_History_lin, R.id.btn_consultation})
    public void onViewClicked(View view) {
        // One bundle is shared by the cases that pass arguments; each case fills only the keys it
        // needs.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.to_live_list_icon:
                startActivity(LiveListNewAct.class);
                break;
            case R.id.btn_search:
                startActivity(SearchCourseLiveActivity.class);
                break;
            case R.id.public_title_checkIn:
                // LoginActivity opens only when localUserId equals the default id and
                // NetWorkUtils.isWifiByType returns true; in every other case the check-in page
                // opens.
                if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isWifiByType(getActivity())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(DateCheckInActivity.class);
                }
                break;
            case R.id.cancel_icon:
                lastHistoryLin.setVisibility(View.GONE);
                // Persists the dismissal, so the scroll listener keeps the bar hidden until
                // initView clears the flag.
                PreferencesUtils.putBoolean(getActivity(), Constant.LASTHITORY, true);
                break;
            case R.id.last_history_toStudy:
                // Relies on palyHistoryData, which showHistorySuccess sets before the bar can
                // become visible through the listener.
                bundle.putInt(Constant.COURSEID, palyHistoryData.getBuyCourse().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, palyHistoryData.getBuyCourse().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, palyHistoryData.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                //课程名字
                bundle.putString(Constant.COURSE_NAME, palyHistoryData.getBuyCourse().getCourseName());
                bundle.putInt("catalogId", palyHistoryData.getCourseCatalog().getId());
                if (palyHistoryData.getDurationMap() != null) {
                    // Example: H "1", M "2", S "3" gives 3,600,000 + 120,000 + 3,000 = 3,723,000
                    // ms. Long.parseLong throws NumberFormatException if any part is not a whole
                    // number.
                    playHistoryTime = Long.parseLong(palyHistoryData.getDurationMap().getH()) * 60 * 60 * 1000 + Long.parseLong(palyHistoryData.getDurationMap().getM()) * 60 * 1000 + Long.parseLong(palyHistoryData.getDurationMap().getS()) * 1000;
                } else {
                    playHistoryTime = 0;
                }
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, playHistoryTime);
                startActivity(CourseDetailActivity.class, bundle);
                break;
            case R.id.live_free_more:
                if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isWifiByType(getActivity())) {
                    startActivity(LoginActivity.class);
                } else {
                    Calendar c = Calendar.getInstance();
                    Intent intent = new Intent();
                    intent.putExtra("Year", c.get(Calendar.YEAR));
                    // Calendar.MONTH counts from 0, so the +1 sends March as 3 rather than 2.
                    intent.putExtra("Month", c.get(Calendar.MONTH) + 1);
                    intent.putExtra("Day", c.get(Calendar.DAY_OF_MONTH));
                    intent.setClass(getActivity(), HistoryLiveActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.public_title_right:
                // Unlike the other shortcuts, the message icon checks only the user id and not the
                // network type.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyMsgActivity.class);
                }
                break;
            case R.id.course_free_lin://免费体验课
                if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isWifiByType(getActivity())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(FreeCourseLiveActivity.class);
                }
                break;
            case R.id.course_characteristic_lin://特色课程
                startActivity(CharacteristicCourseAct.class);
                break;
            case R.id.course_History_lin:
                if (localUserId == Constant.USERDEFAULTID && NetWorkUtils.isWifiByType(getActivity())){
                    startActivity(LoginActivity.class);
                }else{
                    // With no major loaded yet, a short toast is shown and the subject picker
                    // opens; after it closes, onResume fetches the major again.
                    if (subjectId ==0){
                        ToastUtil.show("需选择专业后进入",Toast.LENGTH_SHORT);
                        startActivity(ExamSubjectNewAct.class);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("subjectId", subjectId);
                        intent.setClass(getActivity(), ExamRealTopicTestActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_consultation:
                // TextUtils.isEmpty treats both null and "" as missing, so either case shows the
                // toast instead of opening the page.
                if (!TextUtils.isEmpty(consultationUrl)) {
                    bundle.putString("WEB_URL", consultationUrl);
                    startActivity(AdvisoryActivity.class, bundle);
                } else {
                    showShortToast("暂无咨询，请稍后再来");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showReservationSuccess(PublicEntity entity) {
        // Shows the message text returned by the server as a short toast.
        ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void showFreeLiveSuccess(StudyNewFreeLiveEntity entity) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull reloads only the course lists and the banner; the consultation link and play
        // history keep their earlier values.
        isLoadMore = false;
        studyNewPresenter.getLiveCourseListData();
        studyNewPresenter.getBanner();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load, so paging never
        // starts.
        return false;
    }

    @Override
    public void showLiveCourseListSuccess(StudyNewEntity entity) {
        // Empties the previous lists before the fields are pointed at the new response's lists.
        if (hotLiveList != null) {
            hotLiveList.clear();
        }
        if (hotCourseList != null) {
            hotCourseList.clear();
        }
        if (choiceCourseList != null) {
            choiceCourseList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        hotLiveList = entity.getEntity().getHotLiveCourseList();
        hotCourseList = entity.getEntity().getHotCourseList();
        choiceCourseList = entity.getEntity().getChoiceCourseList();

        // One intent and one bundle are shared by every item click from this response; each click
        // overwrites the same keys before starting the activity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A layout manager that refuses vertical scrolling lets the list lay out at full height
        // inside the outer scroll view.
        recCourseSelected.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recCourseSelected.setNestedScrollingEnabled(false);
        // An empty list hides the RecyclerView and shows the no-data placeholder, and no adapter
        // is set, so the previous adapter stays attached but hidden.
        if (choiceCourseList.size() != 0) {
            recCourseSelected.setVisibility(View.VISIBLE);
            nodata_courseSelected.setVisibility(View.GONE);
            choiceCourseAdapter = new MainNewChoiceCourseAdapter(getActivity(), R.layout.item_main_new_selected_course, choiceCourseList);
            recCourseSelected.setAdapter(choiceCourseAdapter);
            choiceCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
                bundle.putInt(Constant.COURSEID, choiceCourseList.get(position).getDataTypeMap().getId());
                bundle.putString(Constant.COURSE_TYPE_KEY, choiceCourseList.get(position).getDataTypeMap().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, choiceCourseList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, choiceCourseList.get(position).getDataTypeMap().getCourseName());
                startActivity(CourseDetailActivity.class, bundle);
            });
        } else {
            recCourseSelected.setVisibility(View.GONE);
            nodata_courseSelected.setVisibility(View.VISIBLE);
        }
        // A fresh LinearLayoutManager is created for each response and set on recLive.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recLive.setLayoutManager(manager);

        // Same pattern as the chosen courses: an empty hot-live list hides the list and shows its
        // placeholder.
        if (hotLiveList.size() != 0) {
            recLive.setVisibility(View.VISIBLE);
            nodata_liveHot.setVisibility(View.GONE);
            typeAdapter = new MainNewHotLiveNewAdapter(getActivity(), hotLiveList);
            recLive.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(new MainNewHotLiveNewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, MainNewHotLiveNewAdapter.ViewName viewName, int position) {

                    // The hot-live click passes only the course id, under the plain key
                    // "courseId", to the live detail page.
                    intent.setClass(getActivity(), LiveDetailNewAct.class);
                    intent.putExtra("courseId", hotLiveList.get(position).getDataTypeMap().getId());
                    startActivity(intent);
                }
            });
        } else {
            recLive.setVisibility(View.GONE);
            nodata_liveHot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBannerSuccess(ChooseBannerEntity entity) {
        // Stops the spinners here as well, because a pull to refresh waits on both the list and
        // the banner responses.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        if (entity.getEntity() != null) {
            List<String> images = new ArrayList<>();
            List<ChooseBannerEntity.EntityBean> bannerList = entity.getEntity();
            // URLs are added in list order, so banner position i matches bannerList.get(i) in the
            // click listener below.
            for (int i = 0; i < bannerList.size(); i++) {
                images.add(bannerList.get(i).getImageMap().getUrl());
            }
            banner.setImages(images);
            banner.start();
            banner.onPageSelected(1);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Only entries with status 1 respond to taps, and only if they carry a course
                    // map; all other entries do nothing.
                    if (bannerList.get(position).getStatus() == 1) {
                        Bundle bundle = new Bundle();
                        if (bannerList.get(position).getCourseMap() != null) {
                            bundle.putInt(Constant.COURSEID, bannerList.get(position).getCourseMap().getId());
                            // A course type key of "LIVE" opens the live detail page with just the
                            // id; any other key opens course detail with type, image and name
                            // added.
                            if (bannerList.get(position).getCourseMap().getCourseTypeKey().equals("LIVE")) {
                                startActivity(LiveDetailNewAct.class, bundle);
                            } else {
                                bundle.putString(Constant.COURSE_TYPE_KEY, bannerList.get(position).getCourseMap().getCourseTypeKey());
                                bundle.putString(Constant.COURSE_IMG_KEY, bannerList.get(position).getCourseMap().getImageMap().getMobileUrlMap().getLarge());
                                bundle.putString(Constant.COURSE_NAME, bannerList.get(position).getCourseMap().getCourseName());
                                startActivity(CourseDetailActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onMajorSuccess(ExamMajorTvEntity entity) {
        // Takes the id of the first entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        subjectId = entity.getEntity().get(0).getId();
    }

    @Override
    public void showHistorySuccess(LastPlayHistoryEntity entity) {
        // A null entity sets isPlayData to false but leaves the earlier palyHistoryData and bar
        // texts as they were.
        if (entity.getEntity() != null) {
            isPlayData = true;
            palyHistoryData = entity.getEntity();
            lastHistoryTitle.setText(entity.getEntity().getBuyCourse().getCourseName());
            lastHistoryName.setText(entity.getEntity().getCourseCatalog().getCatalogName());
            GlideUtil.loadRoundedImage(entity.getEntity().getBuyCourse().getImageMap().getMobileUrlMap().getLarge(), lastHistoryImg);
        } else {
            isPlayData = false;
        }
    }

    @Override
    public void showHistoryError() {
        // Hides the bar on error without changing isPlayData, so a later scroll event can show the
        // bar again if earlier data exists.
        lastHistoryLin.setVisibility(View.GONE);
    }

    @Override
    public void showAdcisorySuccess(AdcisoryLinkEntity entity) {
        // An empty or null URL makes the consultation button show a toast instead of opening the
        // page. The button comes back if an earlier error hid it.
        consultationUrl = entity.getConsultationUrl();
        btn_consultation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMajorListSuccess(StudyNewMajorEntity entity) {
        if (subjectList != null) {
            subjectList.clear();
        }
        if (articleList != null) {
            articleList.clear();
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        // The shared "more" item is appended after the server subjects; for example, three
        // subjects become four entries, with this item last.
        subjectListBean.setSubjectName("更多");
        subjectList = entity.getEntity().getSubjectList();
        subjectList.add(subjectListBean);
        articleList = entity.getEntity().getArticleList();
    }

    @Override
    public void onError(String message) {
    }

}
