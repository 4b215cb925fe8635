/*
 * Shows a paged list of comments for one course, optionally narrowed to a catalog entry, in a
 * pull-to-refresh RecyclerView whose header shows the total count. initView reads the course id
 * from the arguments and resets paging when the id changes. initData relies on the presenter from
 * getPresenter: it builds the adapter over mDataList and requests the current page, and
 * showCourseFeedBackData appends the reply and stops the spinners. EventBus messages supply share
 * and order info, directory data and a selected catalog id; a new catalog id resets to page 1 and
 * refetches.
 */
package com.talrivel.shanda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.DownloadSelectActivity;
import com.talrivel.shanda.activity.FeedBackActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.CourseDetailContract;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.entity.DirectoryMessage;
import com.talrivel.shanda.entity.PlayInfoEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.presenter.CourseDetailPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.widget.BottomDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    /**
     * Once created, this instance is returned to every caller. Its fields, such as mDataList,
     * currentPage and catalogId, live as long as it does, until another course is opened.
     */
    private static CourseDetailFeedbackFragment instance = null;
    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;

    private View headView;
    private int currentPage = 1;
    private CourseDetailPresenter courseDetailPresenter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private String catalogId;
    private int index;
    private boolean isLoadMore;
    private int courseId;
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private TextView feedbackNum;
    private LiveDetailNewAct activity;

    /**
     * Creation happens under the class lock, so threads calling at the same time still get one
     * instance.
     */
    public static CourseDetailFeedbackFragment getInstance() {
        synchronized (CourseDetailFeedbackFragment.class) {
            if (instance == null) {
                instance = new CourseDetailFeedbackFragment();
            }
        }
        return instance;
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Builds a new presenter on each call and keeps the latest one in courseDetailPresenter,
        // which initData and every comment request use.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {

    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity allFeedBackEntity) {
        // The page is appended only when mDataList does not already hold every item it carries (by
        // equals). A reply whose items are all present, or whose list is empty, adds nothing. The
        // adapter is notified in both branches.
        if (!mDataList.containsAll(allFeedBackEntity.getEntity().getList())) {
            mDataList.addAll(allFeedBackEntity.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        } else {
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        // The header shows the size the reply reports, not the number of items loaded so far; a
        // size of 12 becomes "(12)".
        feedbackNum.setText("(" + allFeedBackEntity.getEntity().getSize() + ")");
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void showBuyFeeResult() {

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity playInfoEntity) {

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback;
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments holding the course id are required; without a Bundle this line throws. Another
        // course drops the comments, catalog and paging kept from the last one.
        if (courseId != getArguments().getInt(Constant.COURSEID)) {
            mDataList = null;
            catalogId = null;
            index = 0;
            currentPage = 1;
            isLoadMore = false;
        }
        // Stored after the comparison above so that the next initView can detect a course change.
        courseId = getArguments().getInt(Constant.COURSEID);
        // Only when opened from LiveDetailNewAct does the fragment keep the activity and swap the
        // bottom bar for the top radio group; clicks on rb_feedback and rb_share call into that
        // activity.
        if ("LiveDetailNewAct".equals(getArguments().getString("from"))) {
            activity = (LiveDetailNewAct) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        Boolean loadingMoreEnabled = true;
        // Passes true for load-more to RefreshUtil's holder; setDelegate routes refresh and
        // load-more callbacks to the two BGARefreshLayout methods below.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(loadingMoreEnabled);
        courseDeailFeedbackRefresh.setRefreshViewHolder(refreshViewHolder);
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void initHead() {
        View headerView = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(headerView);
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView's parent without attaching, so its layout params
        // resolve. feedbackNum is kept for showCourseFeedBackData to fill.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
        feedbackNum = headView.findViewById(R.id.feedbackNum);
        return headView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attaches this view before any request so replies reach showCourseFeedBackData or
        // showDataError.
        courseDetailPresenter.attachView(this, getActivity());

        // mDataList survives when the course is unchanged, so loaded comments are reused; a new
        // adapter is still built over the same list.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
        courseDeailFeedbackAdapter.setOnItemClickListener(this);
        initHead();
        courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        courseDeailFeedbackAdapter.isFirstOnly(false);//和下边那句话一起设置RecyclerView才有item动画
        courseDeailFeedbackAdapter.setNotDoAnimationCount(3);//前3个item不做动画
        // Only an empty list triggers a fetch of currentPage; otherwise the kept list is shown as
        // it is. catalogId stays null until a catalog is picked.
        if (mDataList.size() == 0) {
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
        } else {
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
        }
    }

    @Override
    protected void doRetry() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        // Sticky like getShareInfo. Only what == 21 is used, and the directory it carries is later
        // passed to DownloadSelectActivity.
        if (directoryMessage.what == 21) {
            Log.i("yeyeye", "目录收到数据");
            directoryEntity = directoryMessage.directoryEntity;
        }
    }

    @OnClick({R.id.course_detail_directory_download_rbt,R.id.rb_share,R.id.rb_feedback, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt})
    public void onViewClicked(View view) {
        // A user still at Constant.USERDEFAULTID is sent to login with bundleHere for any of the
        // five buttons instead of that button's action.
        if (localUserId == Constant.USERDEFAULTID)
            startActivity(LoginActivity.class, bundleHere);
        else {
            switch (view.getId()) {
                case R.id.course_detail_directory_download_rbt: // 下载
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        // Download passes the course id, the directory, the selected index and the
                        // order number; the order number stays null until a what == 120 message
                        // arrives.
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.COURSEID, courseId);
                        bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                        bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                        bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                        startActivity(DownloadSelectActivity.class, bundle);
                    }
                    break;
                case R.id.course_detail_directory_feedback_rbt:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                        intent.putExtra(Constant.COURSEID, courseId);
                        // catalogId holds String.valueOf of an int from getDirCatalogId, so
                        // parsing gives that int back; 0 is sent when no catalog has been chosen.
                        intent.putExtra(Constant.CATALOG_ID, catalogId != null ? Integer.parseInt(catalogId) : 0);
                        startActivity(intent);
                    }
                    break;
                case R.id.course_detail_directory_share_rbt:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        // Without share info the tap does nothing.
                        if (courseDetailToOtherMessage != null) {
                            new BottomDialog(courseDetailToOtherMessage.shareUrl,courseDetailToOtherMessage.courseName,
                                    courseDetailToOtherMessage.courseDes,courseDetailToOtherMessage.courseImageUrl)
                                    .show(getActivity(), 0);
                        }
                    }
                    break;
                case R.id.rb_feedback:
                    activity.feedback();
                    break;
                case R.id.rb_share:
                    activity.share();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message msg) {
        if (msg.what == 24) {
            int cataLogId = (int) msg.obj;
            index = msg.arg1;
            catalogId = String.valueOf(cataLogId);
            currentPage = 1;
            if (mDataList != null)
                mDataList.clear();
            courseDeailFeedbackAdapter.notifyDataSetChanged();
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh resets to page 1 and clears the list, shown at once, so the response
        // fills an empty list. It also re-enables load-more.
        currentPage = 1;
        if (mDataList != null)
            mDataList.clear();
        courseDeailFeedbackAdapter.notifyDataSetChanged();
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
        // isLoadMore is set by applyResult to stop further paging; a refresh clears it.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false reports that no load was started. Otherwise the page advances first, for
        // example from 1 to 2, and that page is requested; showCourseFeedBackData appends the
        // reply.
        if (isLoadMore) {
            return false;
        } else {
            currentPage++;
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId == null ? null : catalogId, String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }
}
