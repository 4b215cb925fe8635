/*
 * Shows a course's detail and directory tabs above a video player, and plays the lessons the user
 * picks from the directory. The directory tree comes from CourseDirPlayPresenter and is posted as
 * a sticky EventBus message for the tab fragments. A four-key index map (course entry, catalog,
 * sub catalog, catalog-or-sub flag) marks the current lesson. Directory clicks, purchase messages,
 * the center play button, the next-lesson button and the return from the audio page all lead into
 * startCourse, which turns that map into catalog ids and asks the presenter to check playback.
 * checkPlaySuccess then requests a play code, and onPlayCodeSuccess picks by material type between
 * the in-page player, the audio page, a live room and the document page.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.CourseDirPlayContract;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.entity.CourseFrgToAcMessage;
import com.talrivel.shanda.entity.CourseMessage;
import com.talrivel.shanda.entity.DirectoryMessage;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.entity.VideoPlayCodeEntity;
import com.talrivel.shanda.fragment.CourseDetailDirectoryFragment;
import com.talrivel.shanda.fragment.CourseDetailFragment;
import com.talrivel.shanda.presenter.CourseDirPlayPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NSKUtils;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RecordStudyTools;
import com.talrivel.shanda.util.TimeUtils;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.util.UriUtils;
import com.talrivel.shanda.widget.CoursePayPop;
import com.talrivel.shanda.widget.GotoCourseExamPop;
import com.talrivel.shanda.widget.SampleControlVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页面（课程介绍，目录，播放视频）
 */
public class CourseDetailActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, NSKUtils.NskStandardResultUrlListener, StandardVideoAllCallBack, SampleControlVideo.AnswerClickListener,
        SampleControlVideo.StuTimeNotify, SampleControlVideo.OnClickNextCourseListener, SampleControlVideo.AudioClickListener, LockClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener, SampleControlVideo.OnClickCenterPlayListener {
    /*课程ID*/
    private int courseId;
    /*分类ID*/
    private String classId;

    /**
     * Bound by ButterKnife to the top back icon; its click finishes the page, and
     * nskStandardResultUrl hides it when a lesson starts from the beginning.
     */
    @BindView(R.id.course_detail_back)
    ImageView back;
    @BindView(R.id.course_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.course_detail_viewpager)
    ViewPager courseDetailViewpager;
    /*ViewPager绑定的fragment集合*/
    private List fmList;
    /*ViewPager标题文字*/
    private List titleNameList;
    /**
     * The custom player; initVideoPlayer registers this activity for its lock, audio, next lesson,
     * question, study time and center play callbacks, and getGSYVideoPlayer returns it for the
     * library calls.
     */
    @BindView(R.id.detail_player)
    SampleControlVideo videoView;

    /*课程播放时间*/
    private int totalTime;
    /**
     * Play URL of the current video or audio material as given in the play code; for video,
     * NSKUtils turns it into videoUrl, and it goes unchanged to the audio page.
     */
    private String videoCode;
    /*课程播放地址*/
    private String videoUrl;
    /**
     * Title handed to the player and to other pages; it starts as the intent's course name and is
     * replaced by the lesson name from a play code, a directory click or the audio page result.
     */
    private String courseName;
    /**
     * Cover image path; joined with Constant.ONLINEPIC for the player thumbnail and passed on to
     * the audio and document pages.
     */
    private String courseImgUrl;
    /*课程播放记录时间*/
    private long playHisToryTime;
    /**
     * Lesson id to resume, read from the plain "catalogId" extra; 0 means no history, and
     * showCourseDirData then skips findCurrentPlayCatalog.
     */
    private int playHisToryCatalogId;
    private int playHisToryTimeCurrentDuration;
    /*是否是免费课程*/
    public String isFreeStr = "";
    /**
     * Set from CourseFrgToAcMessage; onAnswerClick refuses questions while it is still 0.
     */
    private int teacherId;
    /**
     * Assigned in getPresenter and used from initView on, so getPresenter must have run before
     * initView.
     */
    private CourseDirPlayPresenter courseDirPlayPresenter;
    /**
     * Directory tree from showCourseDirData: a list of course entries, each with a catalog list
     * whose items may hold a sub catalog list; every index in changeDirUIMap points into it.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Becomes true on a purchase message; it is passed to the player when starting, and
     * onClickNextCourse only advances while it is set.
     */
    private boolean isBuy;
    /**
     * Read from preferences in initData and sent as the user name when entering a live room.
     */
    private String userName;
    /**
     * Exercise prompt shown by getNextCatalogId when the next item has no material but has
     * question ids; its click lands in onGotoCourseExamClick.
     */
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * One instance is reused for both success and error posts; it is created in initData, so the
     * directory callbacks need initData to have run.
     */
    private DirectoryMessage directoryMessage;
    /**
     * Id of the lesson before catalogId, sent with checkPlay; 0 for the very first lesson of a
     * course entry.
     */
    private int prevCatalogId;
    /**
     * Created in initVideo; null before that, which onPrepared treats as a setup error.
     */
    private OrientationUtils orientationUtils;
    private String VIDEO_TAG = "zqvideo";
    /**
     * isPlay becomes true at the first onPrepared and is never cleared; together with isPause it
     * decides whether onConfigurationChanged reaches the player.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Position handed back by the audio page; when non-zero, nskStandardResultUrl seeks there
     * instead of using the history time. Each directory click resets it to 0.
     */
    private int audioCurrentDuration;
    /**
     * Request code for the audio page started from onClick; onActivityResult also requires result
     * code 604.
     */
    private int REQUESTCODE = 603;
    /**
     * Last sticky share message with what 120; null until one arrives, and forwarded as
     * SHARE_MESSAGE to the audio and document pages.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /*是否有第三级目录*/
    private boolean isLevel_3;
    /*是否是第二级目录*/
    private boolean isLevel_2;
    /*临时保存目录的二级请求*/
    private int tempCatalogIndex;
    /*临时保存目录的三级结构*/
    private int tempSubCatalogIndex;
    /*分包课程ID*/
    private int packCourseId;
    /*课程类型--课程，分包等*/
    private String courseType;
    /*老师姓名*/
    private String teacherName;
    /*订单号*/
    private String orderNo;
    /**
     * Id of the lesson being played or, while the exercise popup is up, of the exercise item; -1
     * makes onClickNextCourse replay instead of advancing, and teardown only records values above
     * 0.
     */
    private int catalogId;

    /**
     * Current position in directoryEntity, keyed by DIR_LEVEL_1 (course entry index), DIR_LEVEL_2
     * (catalog index), DIR_LEVEL_3 (sub catalog index, set to -1 when a catalog item itself is
     * current) and DIR_LEVEL_ISCATALOG. It is null until the directory loads, is exchanged with
     * the audio page, and is posted as message 1103.
     */
    private HashMap<String, Integer> changeDirUIMap;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_detail_viewpager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        // Keeps a typed reference besides returning it to the base class, because later calls use
        // CourseDirPlayPresenter's own methods such as checkPlay and getVideoPlayCode.
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void initView() {
        // attachView comes first so presenter answers have a view; EventBus throws when an object
        // registers twice, hence the isRegistered check.
        courseDirPlayPresenter.attachView(this, this);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Intent data must be read before the tabs, whose fragments get courseId, classId and
        // courseType as arguments, and before the player, whose thumbnail uses courseImgUrl.
        getIntentData();
        initTablayout();
        initVideoPlayer();
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    /**
     * Reads every extra with a default: the course id falls back to Constant.DEFAULT_COURSEID, the
     * history values to 0, and strings may stay null.
     */
    private void getIntentData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        // A course id left at the default shows the empty view, yet the rest of the setup still
        // runs with that id.
        if (courseId == Constant.DEFAULT_COURSEID) showEmptyView("没有有效的课程");
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // Both history values stay 0 when the page is opened without resume data, which turns off
        // the resume search and the history seek.
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        playHisToryTime = getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    private void initTablayout() {
        String[] topTab = getResources().getStringArray(R.array.courseDetailTopTab);
        titleNameList = new ArrayList<>();
        // Only the first two titles are used, one for each fragment added below, so the string
        // array must hold at least two entries.
        titleNameList.add(topTab[0]);
        titleNameList.add(topTab[1]);

        /*add Fragment*/
        fmList = new ArrayList<>();
        // The same Bundle instance is set on both fragments, so they share course id, class id,
        // type and the optional order number.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);

        // The order number is added only when present; null and empty text are both left out.
        if (null != orderNo && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }

        CourseDetailFragment detailFragment = new CourseDetailFragment();
        CourseDetailDirectoryFragment detailDirectoryFragment = new CourseDetailDirectoryFragment();
        detailFragment.setArguments(bundle);
        detailDirectoryFragment.setArguments(bundle);
        fmList.add(detailFragment);
        fmList.add(detailDirectoryFragment);
        // Fragment and title lists are index aligned: course detail at 0 and directory at 1.
        CourseDetailViewPagerAdapter detailViewPagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        courseDetailViewpager.setAdapter(detailViewPagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
        back.setOnClickListener(v -> {
            Log.i("wtf", "back.setOnClickListener");
            finish();
        });
    }

    private void initVideoPlayer() {
        // The icon and visibility setup comes first, then the builder, which also creates
        // orientationUtils.
        resolveNormalVideoUI();
        initVideoBuilderMode();
        /*锁屏监听*/
        videoView.setLockClickListener(this);
        /*音频切换*/
        videoView.setAudioClickListener(this);
        /*下一节课程*/
        videoView.setOnClickNextCourseListener(this);
        /*提问*/
        videoView.setOnAnswerClickListener(this);
        /*播放时间记录*/
        videoView.setStuTimeNotify(this);
        videoView.setOnClickCenterListener(this);
        // The player's own back button finishes the activity as well.
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseDetailActivity.this.finish();
            }
        });
        //封面
        SimpleDraweeView thumbImageView = new SimpleDraweeView(this);
        // The cover shows in the player until a video starts.
        thumbImageView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        videoView.setThumbImageView(thumbImageView);
    }

    /**
     * All four keys start at 0, so later reads find no null; fromDirFirst then moves them to the
     * first item that has material.
     */
    private void initDirUIMap() {
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, 0);
        fromDirFirst();
    }

    @Override
    protected void initData() {
        // String.valueOf turns a null preference into the text "null" instead of a null reference.
        userName = String.valueOf(PreferencesUtils.getString(this, Constant.USER_NAME_KEY));
        directoryMessage = new DirectoryMessage();
        // courseId is passed as both arguments of the directory request.
        courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId),String.valueOf(courseId));
    }

    @Override
    public void showDataSuccess(CourseDetailEntity courseDetailEntity) {
        //课程详情
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity) {
        //课程目录页面
        this.directoryEntity = directoryEntity;
        // Posted sticky with what 21, so a fragment that registers later still receives the last
        // directory; type, teacher and course id go along with it.
        directoryMessage.what = 21;
        directoryMessage.courseType = courseType;
        directoryMessage.teacherName = teacherName;
        directoryMessage.courseId = courseId;
        directoryMessage.directoryEntity = this.directoryEntity;
        EventBus.getDefault().postSticky(directoryMessage);
        // The map is built before the history search, because that search posts a CourseMessage
        // whose handler, getChildFragmentData, writes into changeDirUIMap and starts the lesson.
        initDirUIMap();
        if (playHisToryCatalogId != 0) findCurrentPlayCatalog();
    }

    @Override
    public void showCourseDirDataError(CourseDetailEntity.DirectoryNewCatalogEntity directoryCatalogEntity) {
        //课程目录页面（出现异常)
        directoryMessage.what = 21;
        // Still what 21, but flagged as an error; the server message is used only when the entity
        // is non-null, otherwise a fixed no-directory text is sent.
        directoryMessage.isError = true;
        if (directoryCatalogEntity.getEntity() != null) {
            directoryMessage.message = directoryCatalogEntity.getMessage();
        } else {
            directoryMessage.message = "暂无目录课程";
        }
        EventBus.getDefault().postSticky(directoryMessage);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Looks for playHisToryCatalogId among catalog items and then among their sub items, and posts
     * a flag 24 CourseMessage just as a directory click would. Example: a match at course 0,
     * catalog 2, sub item 1 posts courseIndex 0, parentIndex 2, subIndex 1 and isCatalog false; a
     * match on catalog 2 itself posts subIndex -1 and isCatalog true.
     */
    private void findCurrentPlayCatalog() {
        if (directoryEntity != null) {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = entity.get(i);
                // Entries without a course or without a catalog list are skipped.
                if (entityBean.getCourse() != null && entityBean.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                    for (int j = 0; j < catalogList.size(); j++) {
                        if (playHisToryCatalogId == catalogList.get(j).getId()) {
                            CourseMessage courseMessage = new CourseMessage();
                            courseMessage.flag = 24;
                            courseMessage.id = playHisToryCatalogId;
                            courseMessage.courseName = catalogList.get(j).getCatalogName();
                            courseMessage.parentIndex = j;
                            courseMessage.subIndex = -1;
                            courseMessage.courseIndex = i;
                            courseMessage.isCatalog = true;
                            EventBus.getDefault().post(courseMessage);
                            break;
                        } else {
                            // Sub items are searched only when the catalog itself does not match
                            // and has a sub list.
                            if (catalogList.get(j).getSubCatalogList() != null) {
                                for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogList.get(j).getSubCatalogList().get(k);
                                    if (playHisToryCatalogId == subCatalogListBean.getId()) {
                                        CourseMessage courseMessage = new CourseMessage();
                                        courseMessage.flag = 24;
                                        courseMessage.id = playHisToryCatalogId;
                                        courseMessage.courseName = subCatalogListBean.getCatalogName();
                                        courseMessage.parentIndex = j;
                                        courseMessage.subIndex = k;
                                        courseMessage.courseIndex = i;
                                        courseMessage.isCatalog = false;
                                        EventBus.getDefault().post(courseMessage);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * localUserId and bundleHere come from BaseActivity; a guest is sent to login. Once a URL has
     * been resolved the button restarts it rather than checking the lesson again.
     */
    @Override
    public void onCenterClick() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            if (TextUtils.isEmpty(videoUrl)) startCourse();
            else videoView.restartPlay();
        }
    }

    /**
     * Runs only when the course index and the flag are present and not -1. Any failure while
     * indexing, such as an index past a list end or an absent sub list, is caught and shown as the
     * same no-valid-course toast.
     */
    private void startCourse() {
        if (changeDirUIMap != null
                && changeDirUIMap.get(Constant.DIR_LEVEL_1) != null
                && changeDirUIMap.get(Constant.DIR_LEVEL_1) != -1
                && changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) != null
                && changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) != -1) {
            try {
                // packCourseId is the id of the selected course entry and is sent alongside the
                // outer courseId.
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                packCourseId = courseBean.getId();
                // A flag of 0 reads the lesson from the catalog list at DIR_LEVEL_2; any other
                // value reads it from that catalog's sub list at DIR_LEVEL_3.
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == 0) {
                    int parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    catalogId = courseBean.getCatalogList().get(parentIndex).getId();
                    // The previous lesson is the last sub item of the previous catalog, or that
                    // catalog's own id when it has no sub list, and 0 for catalog 0. Example:
                    // parentIndex 2, with catalog 1 holding sub items of ids 31 and 32, gives 32.
                    if (parentIndex == 0) {
                        prevCatalogId = 0;
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = courseBean.getCatalogList();
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = catalogList.get(parentIndex - 1);
                        if (catalogListBean.getSubCatalogList() != null) {
                            prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1).getId();
                        } else {
                            prevCatalogId = catalogListBean.getId();
                        }
                    }
                } else {
                    int parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int subIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                    catalogId = courseBean.getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getId();
                    // Inside a sub list the previous lesson is the sibling before it; only sub
                    // item 0 looks back at the previous catalog. Example: parentIndex 1 and
                    // subIndex 3 give the id at sub index 2, while subIndex 0 of parentIndex 0
                    // gives 0.
                    if (subIndex == 0) {
                        if (parentIndex == 0) {
                            prevCatalogId = 0;
                        } else {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = courseBean.getCatalogList();
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = catalogList.get(parentIndex - 1);
                            if (catalogListBean.getSubCatalogList() != null) {
                                prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1).getId();
                            } else {
                                prevCatalogId = catalogListBean.getId();
                            }
                        }
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = courseBean.getCatalogList().get(parentIndex).getSubCatalogList();
                        prevCatalogId = subCatalogList.get(subIndex - 1).getId();
                    }
                }
                //获取播放课程视频或资料的code
                courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId));
                // The map is posted as message 1103 after the play check is requested.
                changeDirUIState();
            } catch (Exception e) {
                Logger.i(e.getMessage());
                showShortToast("没有有效的课程!");
            }
        } else {
            showShortToast("没有有效的课程!");
        }
    }


    /**
     * 目录的三级结构，默认从哪一节播放课程
     */
    private void fromDirFirst() {
        // Scans course entries and their catalogs in order for the first item with a materialId
        // above 0; a catalog's own material wins over its sub items. Example: catalog 0 has
        // materialId 0 and sub items with materialIds 0 and 7, so LEVEL_2 0, LEVEL_3 1 and
        // ISCATALOG_NO are stored. DIR_LEVEL_1 is written on every outer pass, so with no match it
        // ends at the last entry.
        try {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
            for (int i = 0; i < entity.size(); i++) {
                changeDirUIMap.put(Constant.DIR_LEVEL_1, i);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = directoryEntity.getEntity().get(i).getCourse().getCatalogList();
                for (int j = 0; j < catalogList.size(); j++) {
                    if (catalogList.get(j).getMaterialId() > 0) {
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        return;
                    } else {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogList.get(j).getSubCatalogList();
                        for (int k = 0; k < subCatalogList.size(); k++) {
                            if (subCatalogList.get(k).getMaterialId() > 0) {
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, k);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An entry without a course, or a catalog with neither material nor a sub list, throws
            // here; the scan stops and the map keeps what it had reached.
            Logger.i(e.getMessage());
        }

    }

    /**
     * Dispatches on the material type key; a key that matches none of the four types does nothing.
     */
    @Override
    public void onPlayCodeSuccess(VideoPlayCodeEntity videoPlayCodeEntity) {
        String materialTypeKey = videoPlayCodeEntity.getEntity().getMaterialTypeKey();
        if (materialTypeKey.equals(Constant.VIDEO)) {
            //视频
            videoCode = videoPlayCodeEntity.getEntity().getMaterial().getPlayUrl();
            courseName = videoPlayCodeEntity.getEntity().getCatalogName();
            // Video is not started here: NSKUtils gets this activity as its listener, and playback
            // begins in nskStandardResultUrl.
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
        } else if (materialTypeKey.equals(Constant.AUDIO)) {
            //音频
            moveToAudioPlay(videoPlayCodeEntity);
        } else if (materialTypeKey.equals(Constant.LIVE)) {
            //直播
            LiveSDKWithUI.enterRoom(this, videoPlayCodeEntity.getEntity().getMaterial().getStudentCode(), userName, this);
        } else if (materialTypeKey.equals(Constant.ARTICLE)) {
            //文档
            moveToDocPage(videoPlayCodeEntity);
        }
    }

    /**
     * The purchase need is checked first: with isFreeStr "yes" a needed purchase only shows a
     * sign-up toast, otherwise a pay popup leads to SubmitOrderActivity. Without a purchase need,
     * either the play flag or the audition flag trades the sign for a play code; with neither, the
     * user is told to finish the previous lesson.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {
        boolean play = playInfoEntity.getEntity().isPlay();
        boolean isAudition = playInfoEntity.getEntity().isAudition();
        boolean isNeedBuy = playInfoEntity.getEntity().isNeedBuy();
        if (isFreeStr.equals("yes") && isNeedBuy) {
            showShortToast("请先报名此课程再来观看哦~");
        } else {
            if (isNeedBuy) {
                CoursePayPop coursePayPop = new CoursePayPop(this);
                coursePayPop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end()));
                coursePayPop.showPopupWindow();
            } else if (play || isAudition) {
                courseDirPlayPresenter.getVideoPlayCode(playInfoEntity.getEntity().getSign());
            } else {
                ToastUtil.showShort("请先完成上一节的学习");
            }
        }
    }

    /**
     * 监听课程是否需要支付
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        // Only what 1101 and 1102 act here; the 1103 and 1104 Messages this activity posts itself
        // also reach this subscriber and are ignored. For 1101 the obj must be a non-null Boolean,
        // or the cast and unboxing fail.
        if (message.what == 1101) {
            isBuy = (Boolean) message.obj;
            startCourse();
        } else if (message.what == 1102) {
            // 已购买的付费课程: 开始学习
            isBuy = true;
            startCourse();
        }
    }

    /**
     * 监听目录是否点击
     *
     * @param courseMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage courseMessage) {
        // Flag 24 comes from a directory click or from findCurrentPlayCatalog; changeDirUIMap must
        // already exist, since before the directory loads it is null and the first put throws.
        if (courseMessage.flag == 24) {
            courseName = courseMessage.courseName;
            catalogId = courseMessage.id;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, courseMessage.courseIndex);
            if (courseMessage.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, courseMessage.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, courseMessage.subIndex);
            // Clearing the audio position keeps nskStandardResultUrl from seeking the new lesson
            // to a place left over from a different one.
            audioCurrentDuration = 0;
            startCourse();
        }
    }

    /**
     * 接收分享的事件
     *
     * @param courseDetailToOtherMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Only what 120 is kept; the sticky subscription also delivers a share message that was
        // posted before this page registered.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    /**
     * 监听课程是否已购买
     *
     * @param courseFrgToAcMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage courseFrgToAcMessage) {
        // Records purchase, order number and teacher without starting playback, unlike
        // getDetailIsBuy.
        if (courseFrgToAcMessage.what == 1102) {
            isBuy = true;
            orderNo = courseFrgToAcMessage.orderNo;
            teacherId = courseFrgToAcMessage.teacherId;
        }
    }

    /**
     * 跳转到文档页面
     *
     * @param videoPlayCodeEntity
     */
    private void moveToDocPage(VideoPlayCodeEntity videoPlayCodeEntity) {
        // The article text, creation time and study count are taken straight from the play code
        // entity.
        startActivity(DocDetailActivity.class, BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, videoPlayCodeEntity.getEntity().getMaterial().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, videoPlayCodeEntity.getEntity().getMaterial().getCreateTime())
                .putData(Constant.COURSE_STU_NUM, videoPlayCodeEntity.getEntity().getStudyNum())
                .putData(Constant.COURSE_CONTENT, videoPlayCodeEntity.getEntity().getMaterial().getArticleContext())
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, videoPlayCodeEntity.getEntity().getId())
                .putData(Constant.ORDER_NUM_KEY, packCourseId)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end());
    }

    /**
     * 跳转到音频界面
     *
     * @param videoPlayCodeEntity
     */
    private void moveToAudioPlay(VideoPlayCodeEntity videoPlayCodeEntity) {
        // videoCode and courseName are updated before leaving, so a later switch from video to
        // audio in onClick uses this lesson.
        videoCode = videoPlayCodeEntity.getEntity().getMaterial().getPlayUrl();
        courseName = videoPlayCodeEntity.getEntity().getCatalogName();
        // The start position is fixed at 1000 here; the directory tree and the index map are sent
        // along with it.
        Bundle bundle = BundleFactory.builder()
                .putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, videoPlayCodeEntity.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO)
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, 1000)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                .end();
        // Only PACKAGE courses send packCourseId and the others send -1; courseType comes from the
        // intent and must not be null for this equals call.
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        startActivity(AudioPlayActivity.class, bundle);
    }

    /**
     * 课程试题练习
     */
    @Override
    public void onGotoCourseExamClick() {
        // Applies the path held back by getNextCatalogId when it showed the exam popup. A
        // sub-item of the current catalog (isLevel_3 without isLevel_2) changes only DIR_LEVEL_3.
        if (isLevel_3 && !isLevel_2) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 && !isLevel_3) {
            // A jump to a catalog item sets sub index -1 and the YES flag; a jump to sub item 0 of
            // the next catalog sets 0 and the NO flag.
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }
        // catalogId was set by getNextCatalogId to the exercise item, so the exam page opens for
        // that item.
        Bundle bundle = BundleFactory.builder()
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, catalogId)
                .end();
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        startActivity(CourseExamActivity.class, bundle);
        // onClickNextCourse checks isShowing, so the popup is dismissed once the exam page has
        // been started.
        gotoCourseExamPop.dismiss();
    }

    /**
     * Posts the live map itself, not a copy, as an android.os.Message with what 1103; later
     * changes to the map are visible through the posted object.
     */
    private void changeDirUIState() {
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;
        EventBus.getDefault().post(message);
    }


    /**
     * Picks the start position in this order: a non-zero audio switch position, then the history
     * time, else the start. Example: back from audio at 45000, the video seeks to 45000 even if a
     * history time is still set.
     */
    @Override
    public void nskStandardResultUrl(String url) {
        //解析完成后的视频
        this.videoUrl = url;
        Log.i(VIDEO_TAG, "96K解析后地址:" + videoUrl);
        // The center play overlay is hidden before playback starts.
        videoView.getCenterPlay().setVisibility(View.GONE);
        if (audioCurrentDuration != 0) {
            //音频和视频的切换
            videoView.startSeekToPlay(videoUrl, courseName, isBuy, audioCurrentDuration);
        } else {
            //上次播放的记录
            if (playHisToryTime != 0) {
                // The long history time is narrowed to int for the player, and the history values
                // are then reset so later lessons start from the beginning.
                videoView.startSeekToPlay(videoUrl, courseName, isBuy, (int) playHisToryTime);
                playHisToryTimeCurrentDuration = 0;
                playHisToryTime = 0;
            } else {
                //默认从头开始播放
                back.setVisibility(View.GONE);
                videoView.startPlay(videoUrl, courseName, isBuy);
            }
        }
        // Stores true under LASTHITORY each time a resolved video starts.
        PreferencesUtils.putBoolean(this, Constant.LASTHITORY, true);
    }

    @Override
    public void nskStandardError(String error) {
        // On a resolve error videoUrl keeps its old value, so the center button still calls
        // startCourse when nothing was resolved before.
        Log.e(VIDEO_TAG, "96K解析地址异常:" + error);
        showShortToast("源文件解析错误,请稍后重试");
    }

    //音频和视频切换
    @Override
    public void onClick(View view, int currentDuration) {
        // The audio page opens only when the player's current duration is above 2000; at 2000 or
        // below the click does nothing. It is started for a result so that the returned position
        // and lesson can resume video here.
        if (currentDuration > 2000) {
            Bundle bundle = BundleFactory.builder()
                    .putData(Constant.COURSE_URL_KEY, videoCode)
                    .putData(Constant.COURSE_CURRENT_DURATION_KEY, currentDuration)
                    .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                    .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                    .putData(Constant.COURSE_NAME, courseName)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO)
                    .putData(Constant.STU_TIME, totalTime)
                    .putData(Constant.CATALOG_ID, catalogId)
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_NUM_KEY, orderNo)
                    .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                    .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                    .end();
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            startActivityForResult(AudioPlayActivity.class, bundle, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 604 for request 603 is handled. The returned map replaces the current one,
        // and startCourse then recomputes catalogId from it. Null data or a failed cast is caught
        // and the video is paused.
        if (resultCode == 604 && requestCode == REQUESTCODE) {
            try {
                changeDirUIMap = (HashMap) data.getSerializableExtra(Constant.DIR_INDEX_INFO);
                // A non-zero position makes nskStandardResultUrl seek there once the play code
                // resolves.
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0);
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                changeDirUIState();
                startCourse();
            } catch (Exception e) {
                videoView.videoPause();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAnswerClick() {
        // A teacherId of 0 means no purchase message has set it, or the course has no teacher for
        // questions.
        if (teacherId == 0) {
            showShortToast("当前课程讲师不允许提问");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void stuTimeNotify(int duration) {
        // Keeps the latest study time from the player; unRegisterSomething compares it with the
        // video length, and onClick sends it as STU_TIME.
        totalTime = duration;
    }

    @Override
    public void onClickNextCourse() {
        // Advancing needs a purchase and a catalogId other than -1; otherwise the current URL
        // replays in a loop. When getNextCatalogId finds no next lesson it leaves the map
        // unchanged, so startCourse checks the current lesson again.
        if (isBuy && catalogId != -1) {
            //下一节
            try {
                // A bad index or an absent list outside getNextCatalogId's own try blocks ends
                // here with a toast and no restart.
                getNextCatalogId();
                // 练习题弹窗时不重播当前课程, catalogId 留给练习
                if (!gotoCourseExamPop.isShowing()) startCourse();
            } catch (Exception e) {
                showShortToast("下一个课程不是有效的课程!");
                e.printStackTrace();
            }

        } else {
            videoView.rePlaySingleLoop(videoUrl, courseName);
        }
    }

    @Override
    public void onError(String errorMsg) {
        showShortToast(errorMsg);
    }

    /***
     * 通过上一次的课程目录的位置信息，获得下一节课程目录的位置
     */
    private void getNextCatalogId() {
        // All four keys must be present, because the values are unboxed in comparisons.
        // DIR_LEVEL_1 is never changed, so the walk stays inside the current course entry.
        Integer courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courseDirList = directoryEntity.getEntity();
        // Sub item case: step to the next sibling if there is one, else to the next catalog.
        // Example: catalog 1 with three sub items at sub index 1 moves to sub index 2; at sub
        // index 2 it moves to catalog 2, provided catalog 1 is not the last.
        if (isCatalog == Constant.ISCATALOG_NO) {
            //判断三级结构,是否超出边界
            if (subCatalogIndex < courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1) {
                subCatalogIndex++;
                // A sibling with material becomes the lesson; one without material but with
                // question ids opens the exercise popup and parks its index in
                // tempSubCatalogIndex; otherwise a toast is shown and the map stays as it was.
                if (courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId() > 0) {
                    catalogId = courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, subCatalogIndex);
                    changeDirUIState();
                } else if (courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId() == 0
                        && !TextUtils.isEmpty(courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                    //标记下三级
                    isLevel_3 = true;
                    isLevel_2 = false;
                    tempSubCatalogIndex = subCatalogIndex;
                    catalogId = courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } else if (subCatalogIndex == courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1
                    && catalogIndex < courseDirList.get(courseIndex).getCourse().getCatalogList().size() - 1) {
                //判断二级结构,是否超出边界,第三级结构到头
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean;
                catalogIndex++;
                catalogListBean = courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                // Next catalog: its own material makes it a catalog-level lesson; exercise-only
                // items park tempCatalogIndex for the popup; anything else falls through to its
                // first sub item.
                if (catalogListBean.getMaterialId() > 0) {
                    catalogId = catalogListBean.getId(); //拿到二级目录的id
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);//一级目录之下属于二级结构
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    changeDirUIState();
                } else if (catalogListBean.getMaterialId() == 0
                        && !TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                    //标记下二级
                    isLevel_3 = false;
                    isLevel_2 = true;
                    tempCatalogIndex = catalogIndex;
                    tempSubCatalogIndex = -1;
                    catalogId = catalogListBean.getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    //判断三级结构,是否超出边界
                    try {
                        // A catalog with neither material nor a non-empty sub list throws in
                        // get(0) and ends with the no-valid-course toast.
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean;
                        subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                        if (subCatalogListBean.getMaterialId() > 0) {
                            catalogId = subCatalogListBean.getId();
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            changeDirUIState();
                        } else if (subCatalogListBean.getMaterialId() == 0
                                && !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                            //标记下三级
                            isLevel_3 = true;
                            // Both flags true tell onGotoCourseExamClick to move to sub item 0 of
                            // tempCatalogIndex.
                            isLevel_2 = true;
                            tempCatalogIndex = catalogIndex;
                            tempSubCatalogIndex = 0;
                            catalogId = subCatalogListBean.getId();
                            gotoCourseExamPop.showPopupWindow();
                        } else {
                            showShortToast("该小节没有上传内容!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("没有有效的课程!");
                    }
                }
            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            //因为是跳转到二级结构,所以三级结构未知,得到三级结构,判断是否有效
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = courseDirList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
            // Catalog-level case: the next lesson is sub item 0 of the same catalog index; without
            // sub items the get throws, the chapter-finished toast is shown and the map is left
            // unchanged.
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                if (subCatalogListBean.getMaterialId() > 0) {
                    catalogId = subCatalogListBean.getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    changeDirUIState();
                } else if (subCatalogListBean.getMaterialId() == 0
                        && !TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                    //标记下三级
                    isLevel_3 = true;
                    isLevel_2 = true;
                    tempCatalogIndex = catalogIndex;
                    tempSubCatalogIndex = 0;
                    catalogId = subCatalogListBean.getId();
                    gotoCourseExamPop.showPopupWindow();
                } else {
                    showShortToast("该小节没有上传内容!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("该章节播放完毕,没有下一个有效的课程!");
            }

        }
    }

    @Override
    protected void onRestart() {
        // Posts an empty android.os.Message with what 1104 each time the page returns from the
        // stopped state.
        super.onRestart();
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
    }


    @Override
    public void childOnResume() {
        // Base-class resume hook; clearing isPause lets configuration changes reach the player
        // again.
        isPause = false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the active player, which getCurrentPlayer may return as the full screen one,
        // before marking isPause.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    public void unRegisterSomething() {
        // A record is saved once a lesson is chosen (catalogId above 0). It is marked finished
        // when totalTime, taken from stuTimeNotify, is over videoTotalTime - 30. Example: if
        // formateMills returns 600, a totalTime of 571 saves FINISH_YES and 570 saves FINISH_NO.
        int videoTotalTime = TimeUtils.formateMills(videoView.getDuration());
        if (catalogId > 0) {
            if (totalTime > videoTotalTime - 30) {
                RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(videoView.getTotalTime()), orderNo, Constant.FINISH_YES, String.valueOf(packCourseId));
            } else {
                RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(videoView.getTotalTime()), orderNo, Constant.FINISH_NO, String.valueOf(packCourseId));
            }
        }
        videoView.destroyHandler();
        // The player is released once a video was started (videoUrl set), prepared or not.
        if (!TextUtils.isEmpty(videoUrl)) getGSYVideoPlayer().getCurrentPlayer().release();
        // Detaches the orientation listener created in initVideo.
        if (orientationUtils != null) orientationUtils.releaseListener();
        // removeAllStickyEvents clears every sticky event on the default bus, including the
        // directory and share messages, not only the ones this page posted.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first returns orientation to portrait; if the player was in window full screen,
        // leaving it consumes the key so the page stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null)
                orientationUtils.backToProtVideo();
            if (StandardGSYVideoPlayer.backFromWindowFull(this))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sets the full screen icons and the back icon and hides the speed button; initVideoPlayer
     * calls it before the builder.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);  //全屏按键图标
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out); //退出全屏按键图标
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeedBtn().setVisibility(View.GONE);

    }

    /**
     * initVideo must run first, since onPrepared throws while orientationUtils is null; the
     * builder registers this activity for every player callback.
     */
    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
    }

    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // URL and title start empty; the real source is given later through startPlay or
        // startSeekToPlay. No caching during play, touch gestures on, no automatic rotation, no
        // landscape lock, no full screen animation, and lock in full screen enabled.
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                //全屏不能横屏
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    /*全屏*/
    public void initVideo() {
        // Orientation handling starts disabled and is enabled in onPrepared, so rotating before
        // playback has no effect.
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        //设置旋转
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            // The full screen click rotates through orientationUtils first, then opens the window
            // full screen with action and status bars hidden.
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    getGSYVideoPlayer().startWindowFullscreen(CourseDetailActivity.this, true, true);
                }
            });
        }

    }

    /**
     * Locking the player disables orientation tracking; unlocking enables it again.
     */
    @Override
    public void onClick(View v, boolean lock) {
        if (orientationUtils != null) {
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!lock);
        }
    }

    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Each prepare enables orientation and sets isPlay, which onConfigurationChanged checks.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(true);
        isPlay = true;
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

        // The callbacks from here to onPlayError, apart from onAutoComplete and onQuitFullscreen,
        // only log under VIDEO_TAG.
        Log.e(VIDEO_TAG, "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbarFullscreen");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlankFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Completion saves FINISH_YES without comparing totalTime to the length, and does so even
        // when catalogId is not above 0.
        Log.e(VIDEO_TAG, "onAutoComplete");
        // 播放完毕即学完: 按顺序学习的课程凭此记录播放下一节
        RecordStudyTools.getInstance().saveStudyRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(videoView.getTotalTime()), orderNo, Constant.FINISH_YES, String.valueOf(packCourseId));
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterFullscreen");
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Leaving full screen restores portrait when orientation handling exists.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onQuitSmallWidget");

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterSmallWidget");

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekVolume");

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekPosition");

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekLight");

    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // A play error is only logged; no toast is shown and no retry is made.
        Log.e(VIDEO_TAG, "onPlayError");

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only after the first prepare and while not paused, so the player never gets a
        // rotation made before playback or while the page is in the background.
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }
}
