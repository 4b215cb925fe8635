/*
 * Shows the signed-in user's purchased courses in a paged, pull-to-refresh list, or a list of
 * recommended courses when the stored user id equals the default id. initView builds both adapters
 * and wires the refresh layout. initData then picks one adapter and issues the first request
 * through myCoursePresenter, which getPresenter must already have created. Results come back
 * through the MyCourseContract.View callbacks, where currentPage and isLoadMore decide whether
 * data replaces or extends the list and whether more pages are asked for. Item clicks write course
 * details into one shared Bundle and open a screen chosen by the course type key.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.CourseDetailActivity;
import com.talrivel.shanda.activity.FreeCourseLiveActivity;
import com.talrivel.shanda.activity.LiveListActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MyDownLoadCourseAct;
import com.talrivel.shanda.adapter.MyCourseAdapter;
import com.talrivel.shanda.adapter.RecommendCourselAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.MyCourseContract;
import com.talrivel.shanda.entity.MyCourseEntity;
import com.talrivel.shanda.entity.RecommendEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.presenter.MyCoursePresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的课程
 */
public class MyCourseFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity>
        implements MyCourseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * A single fragment kept for the whole process; getInstance creates it once, and the class
     * lock stops two first calls from creating two.
     */
    private static MyCourseFragment instance;
    @BindView(R.id.mycourse_recycler)
    RecyclerView mycourseRecycler;
    @BindView(R.id.mycourse_refresh)
    BGARefreshLayout mycourseRefresh;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.my_coupon_back)//返回
    ImageView my_coupon_back;
    @BindView(R.id.to_down)//下载
    RelativeLayout to_down;
    @BindView(R.id.to_free_live)//免费直播
    RelativeLayout to_free_live;
    private Bundle bundle;
    private MyCourseAdapter myCourseAdapter;
    private MyCoursePresenter myCoursePresenter;
    /**
     * True means the server reported no further pages (set by applyResult), which makes load-more
     * refuse; a refresh sets it back to false.
     */
    private boolean isLoadMore;
    /**
     * One-based page number, sent to the presenter as a string.
     */
    private int currentPage = 1;
    private RecommendCourselAdapter recommendAdapter;
    private TextView moreCourse, mycourseChooseBuy;
    private boolean isFirst;
    /**
     * Created only when null, so a repeat of initView on the reused instance keeps the existing
     * list object for the new adapter.
     */
    private List<MyCourseEntity.EntityBean.ListBean> mCourseDatas;//课程数据集合
    private List<RecommendEntity.EntityBean.CourseMapListBean> mRecommnedDatas;//推荐课程数据集合

    public static MyCourseFragment getInstance() {
        synchronized (MyCourseFragment.class) {
            if (instance == null) {
                instance = new MyCourseFragment();
            }
        }
        return instance;
    }

    @Override
    protected void doRetry() {
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
    }

    @Override
    public MyCoursePresenter getPresenter() {
        myCoursePresenter = new MyCoursePresenter(getActivity());
        return myCoursePresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycourse;
    }

    @Override
    protected void initView() {
        isFirst = true;
        bundle = new Bundle();
        //初始化刷新框架
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        mycourseRefresh.setRefreshViewHolder(refreshHolder);
        mycourseRefresh.setDelegate(this);
        //优化RecyclerView
        mycourseRecycler.setHasFixedSize(true);
        mycourseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //自己课程Adapter
        if (mCourseDatas == null) {
            mCourseDatas = new ArrayList<>();
        }
        myCourseAdapter = new MyCourseAdapter(R.layout.item_recommend_course, mCourseDatas, getContext());
        myCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myCourseAdapter.isFirstOnly(false);
        // Items below this position count, here the first three, show without the load animation.
        myCourseAdapter.setNotDoAnimationCount(3);
        myCourseAdapter.setOnItemClickListener(this);
        //推荐课程
        if (mRecommnedDatas == null) {
            mRecommnedDatas = new ArrayList<>();
        }
        recommendAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, mRecommnedDatas);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns the adapter's current list, which after setNewData is the list
                // from the response rather than mRecommnedDatas.
                List<RecommendEntity.EntityBean.CourseMapListBean> lists = adapter.getData();
                // The course id is written in both branches. The bundle is a field reused for
                // every click, so keys from earlier clicks stay in it.
                bundle.putInt(Constant.COURSEID, lists.get(position).getId());
                // LIVE courses open LiveDetailNewAct with the course id. Other types get the
                // type, image and name keys.
                if (!lists.get(position).getCourseTypeKey().equals("LIVE")) {
                    bundle.putString(Constant.COURSE_TYPE_KEY, lists.get(position).getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY, lists.get(position).getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME, lists.get(position).getCourseName());
                    startActivity(CourseDetailActivity.class,bundle);
                } else {
                    startActivity(LiveDetailNewAct.class, bundle);
                }
            }
        });
        // These ids sit inside the no-data layout, so they are found through nodata_lin rather
        // than bound by annotation.
        nodata_lin.findViewById(R.id.mycourse_choose_buy).setOnClickListener(this);//去选课
        nodata_lin.findViewById(R.id.course_recommend_more).setOnClickListener(this);//推荐更多
        recommendAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        recommendAdapter.isFirstOnly(false);
        recommendAdapter.setNotDoAnimationCount(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myCoursePresenter.attachView(this, getActivity());
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // A guest sees recommendations with pull-down refresh off and paging blocked; a signed-in
        // user gets page currentPage, which is 1 on first load.
        if (localUserId == Constant.USERDEFAULTID) {
            //如果没有登陆
            mycourseRecycler.setAdapter(recommendAdapter);
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = false;
            myCoursePresenter.getRecommendCourseList();
        } else {
            mycourseRecycler.setAdapter(myCourseAdapter);
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));//请求数据
        }
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes showDataSuccess replace the list instead of appending, and clearing
        // isLoadMore lets paging start again.
        currentPage = 1;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Guests never page; returning false tells the layout no load-more is running.
        if (localUserId == Constant.USERDEFAULTID) {
            return false;
        }
        if (isLoadMore) {
            //说明没有数据
            return false;
        }
        // For example, after page 1 has loaded, this requests "2", and showDataSuccess appends
        // that page's items.
        currentPage++;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        return true;
    }

    @Override
    protected int injectTarget() {
        return R.id.mycourse_refresh;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MyCourseEntity.EntityBean.ListBean> courses = adapter.getData();
        // An entry without a course only shows a toast; nothing is opened.
        if (courses.get(position).getCourse() != null) {
            bundle.putInt(Constant.COURSEID, courses.get(position).getCourse().getId());
            if (!courses.get(position).getCourse().getCourseTypeKey().equals("LIVE")) {
                bundle.putString(Constant.COURSE_TYPE_KEY, courses.get(position).getCourse().getCourseTypeKey());
                bundle.putString(Constant.COURSE_IMG_KEY, courses.get(position).getCourse().getImageMap().getMobileUrlMap().getLarge());
                bundle.putString(Constant.COURSE_NAME, courses.get(position).getCourse().getCourseName());
                // The order number is added only for courses other than LIVE opened from the
                // user's own list.
                bundle.putString(Constant.ORDER_NUM_KEY,courses.get(position).getOrderNo());
                startActivity(CourseDetailActivity.class,bundle);
            } else {
                startActivity(LiveDetailNewAct.class, bundle);
            }
        } else {
            showShortToast("该课程为无效课程!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_recommend_more://推荐更多
                // Both buttons open the course list with course id 0 in the shared bundle.
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(LiveListActivity.class, bundle);
                break;
            case R.id.mycourse_choose_buy:
                // A guest is sent to log in instead of the course list.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    bundle.putInt(Constant.COURSEID, 0);
                    startActivity(LiveListActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showDataError(String error) {
        // Only an error text equal to Constant.REQ_RECOMMEND switches to the empty layout; any
        // other text is shown as a toast. Both paths stop the refresh and load-more indicators.
        if (error.equals(Constant.REQ_RECOMMEND)) {
            nodata_lin.setVisibility(View.VISIBLE);
            mycourseRecycler.setVisibility(View.GONE);
        } else {
            showShortToast(error);
        }
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(MyCourseEntity myCourseEntity) {
        nodata_lin.setVisibility(View.GONE);
        mycourseRecycler.setVisibility(View.VISIBLE);
        // Re-enables pull-down refresh, which initData turned off for guests.
        mycourseRefresh.setPullDownRefreshEnable(true);
        // Page 1 replaces the adapter's data; later pages are added after the existing items.
        if (currentPage == 1) {
            myCourseAdapter.setNewData(myCourseEntity.getEntity().getList());
        } else {
            myCourseAdapter.addData(myCourseEntity.getEntity().getList());
        }
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks the end of paging so the next load-more call returns false, and stops both
        // indicators.
        isLoadMore = true;
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    /***
     * 推荐请求返回
     */
    @Override
    public void recommendCourseEntity(RecommendEntity recommendEntity) {
        // A response with no entity leaves the current recommendation list unchanged.
        if (recommendEntity.getEntity() != null) {
            recommendAdapter.setNewData(recommendEntity.getEntity().getCourseMapList());
        }
    }

    /**
     * Bound by annotation to the back button and the two header buttons; each case matches one of
     * the listed ids.
     */
    @OnClick({R.id.my_coupon_back, R.id.to_down, R.id.to_free_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                getActivity().finish();
                break;
            case R.id.to_down:
                startActivity(MyDownLoadCourseAct.class);
                break;
            case R.id.to_free_live:
                startActivity(FreeCourseLiveActivity.class);
                break;
        }
    }
}
