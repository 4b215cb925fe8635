/*
 * Paged list of exam papers for one subject, with three dropdown popups above it for subject, sort
 * order and year. initView attaches the presenter and asks for the subject's children, and the
 * answer builds the subject popup. Any new query resets currentPage to 1 and calls
 * getExamlistAgain, which clears the list and requests page 1 with the current subjectId,
 * currentOrder and currentYear. New queries come from a popup choice, pull-to-refresh, onResume or
 * a reload. Load-more asks for the next page, showDataSuccess appends rows, and applyResult stops
 * further paging. currentClick is shared between the click handler and the dismiss listener, so
 * that dismissal restores the arrow of the popup that was opened.
 */
package com.talrivel.shanda.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.OpenMemberActivity;
import com.talrivel.shanda.activity.SubmitOrderActivity;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.exam.adapter.ExamRealTestAdapter;
import com.talrivel.shanda.exam.contract.ExamRealTopicContract;
import com.talrivel.shanda.exam.entity.ExamListEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.widget.ClassificationSubjectPop;
import com.talrivel.shanda.widget.ExamFilterPop;
import com.talrivel.shanda.widget.ExamSortPop;
import com.talrivel.shanda.widget.RealMsgPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity> implements ExamRealTopicContract.View, ClassificationSubjectPop.OnSubjectItemClickListener, ExamSortPop.OnSortClickListener, ExamFilterPop.OnFilterOKClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Built in getPresenter; initView attaches it and the list requests go through it.
     */
    private ExamRealTopicPresenter examRealTopicPresenter;
    @BindView(R.id.real_classification_layout)
    LinearLayout realClassificationLayout;
    @BindView(R.id.real_classification_text)
    TextView realClassificationText;
    @BindView(R.id.real_classification_image)
    ImageView realClassificationImage;
    @BindView(R.id.real_sort_layout)
    LinearLayout realSortLayout;
    @BindView(R.id.real_sort_text)
    TextView realSortText;
    @BindView(R.id.real_sort_image)
    ImageView realSortImage;
    @BindView(R.id.real_filter_layout)
    LinearLayout realFilterLayout;
    @BindView(R.id.real_filter_text)
    TextView realFilterText;
    @BindView(R.id.real_filter_image)
    ImageView realFilterImage;
    @BindView(R.id.real_exam_title_bottom_line)
    View realExamTitleBottomLine;
    @BindView(R.id.real_topic_recyclerView)
    RecyclerView realTopicRecyclerView;

    @BindView(R.id.exam_list_refresh)
    BGARefreshLayout examListRefresh;

    private ExamRealTestAdapter realTestAdapter;

    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    private ArrayList<ExamListEntity.EntityBean.ListBean> examListData;

    private ClassificationSubjectPop classificationPop;
    private ExamSortPop sortPop;
    private ExamFilterPop filterPop;

    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Set by applyResult and cleared by each new query; while it is true, load-more does nothing.
     */
    private boolean noMoreData;
    /**
     * 1 is subject, 2 is sort and 3 is filter; 0 until a popup is first opened, and the dismiss
     * listener branches on this value.
     */
    private int currentClick = 0;     //当前点击的哪一个弹窗
    /**
     * The subject id as a string; it becomes "0" when the intent has no subjectId extra.
     */
    private String subjectId;       //当前科目的id
    /**
     * null asks for the default order, which is sort item 1.
     */
    private String currentOrder;    //当前排序类型
    /**
     * The year filter sent with each request; null means no year filter.
     */
    private String currentYear;     //当前的热门科目
    private RealMsgPop realMsgPop;


    @Override
    public ExamRealTopicPresenter getPresenter() {
        // Makes a new presenter on every call and keeps it in the field that the rest of the class
        // uses.
        examRealTopicPresenter = new ExamRealTopicPresenter(this);
        return examRealTopicPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

    @Override
    protected View injectTarget() {
        return  findViewById(R.id.exam_list_stateView);
    }

    @Override
    protected void initView() {
        examRealTopicPresenter.attachView(this, this);
        subjectId = String.valueOf(getIntent().getIntExtra("subjectId", 0));
        // The answer arrives in showSubjectChildSuccess; until then classificationPop is null and
        // taps on the subject layout do nothing.
        examRealTopicPresenter.getSubjectChildrenList(subjectId);
        buildShowArrowAnima();  //箭头转动
        buildDismissArrowAnima();
        realMsgPop = new RealMsgPop(this);

        sortPop = new ExamSortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);

        filterPop = new ExamFilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        // The delegate set below receives both the pull-to-refresh and the load-more callbacks.
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder( true);
        examListRefresh.setRefreshViewHolder(refreshHolder);
        examListRefresh.setDelegate(this);
        realTopicRecyclerView.setHasFixedSize(true);
        realTopicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initData() {
        // Reuses and empties an existing list rather than replacing it, so a later adapter would
        // still share the same object.
        if(examListData == null)examListData = new ArrayList<>();
        if(examListData.size() > 0)examListData.clear();
        bundle = new Bundle();
        // On the first visit the notice pops up after 2 seconds, and the flag is saved at once, so
        // later visits skip it.
        boolean realMsgShown = PreferencesUtils.getBoolean(this, Constant.REALMSGKEY);
        if(realMsgShown){

        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    realMsgPop.showPopupWindow();
                }
            }, 2000);
            PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, true);
        }
        // The adapter shares examListData, so clear and addAll on that list appear after a notify
        // call.
        realTestAdapter = new ExamRealTestAdapter(R.layout.item_exam_real, examListData);
        realTestAdapter.setOnItemClickListener(this);
        realTestAdapter.setOnItemChildClickListener(this);
        // Rows animate each time they scroll into view, not only the first time.
        realTestAdapter.isFirstOnly(false);
        realTopicRecyclerView.setAdapter(realTestAdapter);
        showLoadingView();

    }

    /**
     * 刷新列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen restarts from page 1 with the current subject, sort and year.
        currentPage = 1;
        getExamlistAgain();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ExamListEntity data) {
        // Page-1 requests empty the list first, so page 1 replaces it and later pages add to it;
        // for example, 10 rows plus a 10-row page 2 give 20.
        List<ExamListEntity.EntityBean.ListBean> list = data.getEntity().getList();
        examListData.addAll(list);
        realTestAdapter.notifyDataSetChanged();
        // The same callback serves refresh and load-more, so both indicators are stopped.
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks further load-more requests until a new query from page 1 (refresh, sort or
        // filter) resets the flag.
        noMoreData = true;
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMsg) {
        // The list is kept as it is; after a failed page-1 request it stays empty, because it was
        // cleared before the request.
        showShortToast(errorMsg);
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    //构建箭头弹出动画
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) return;
        // Turns the arrow from 0 to 180 degrees about its centre over 450 ms, and fillAfter keeps
        // it flipped once the turn ends.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    //构建弹窗dimiss箭头动画
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) return;
        // The reverse turn, from 180 back to 0, with the same timing.
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    //开始箭头弹出动画
    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        if (imageView == null) return;
        // Clearing first makes a repeat start play from the beginning instead of from a
        // half-turned state.
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        // Colours the label blue and swaps in the blue arrow; onDismiss puts back the dark colour
        // and the plain arrow.
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    //开始箭头弹回动画
    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null) return;
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }


    @OnClick({R.id.real_topic_back, R.id.real_classification_layout, R.id.real_sort_layout, R.id.real_filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_topic_back:
                finish();
                break;
            case R.id.real_classification_layout:
                // Set before the popup opens, so the shared dismiss listener knows which arrow and
                // label to restore.
                currentClick = 1;
                if (classificationPop != null) {
                    // The arrow is turned only when the popup is closed, so a tap while it is open
                    // does not flip it twice.
                    if (!classificationPop.isShowing())
                        startShowArrowAnima(realClassificationImage, realClassificationText);
                    // Each popup is anchored under the line below the title bar.
                    classificationPop.showPopupWindow(realExamTitleBottomLine);
                }
                break;
            case R.id.real_sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) startShowArrowAnima(realSortImage, realSortText);
                sortPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_filter_layout:
                currentClick = 3;
                if (!filterPop.isShowing()) startShowArrowAnima(realFilterImage, realFilterText);
                filterPop.showPopupWindow(realExamTitleBottomLine);
                break;
            default:
        }
    }

    @Override
    public void showSubjectChildSuccess(ExamSubjectChildrenEntity childrenEntity) {
        // The only place the subject popup is created; it gets the shared dismiss listener and
        // sends choices to onSubjectItemClick.
        classificationPop = new ClassificationSubjectPop(this, childrenEntity.getEntity());
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    //科目筛选回调
    @Override
    public void onSubjectItemClick(int id, String name) {
        // Id 0 (全部) goes back to the major the screen opened with; any other id is
        // used as it is.
        if (id == 0) {
            subjectId = String.valueOf(getIntent().getIntExtra("subjectId", 0));
        }else{
            subjectId = String.valueOf(id);
        }
        // The tab shows the chosen subject name, including the name of the 0 entry.
        realClassificationText.setText(name);
        currentPage = 1;
        getExamlistAgain();
    }

    //排序筛选回调
    @Override
    public void onSortClick(int item) {
        // 1 is the default order with null, 2 sorts by time and 3 by price; any other value keeps
        // the previous order but still reloads.
        switch (item) {
            case 1:
                realSortText.setText(getResources().getString(R.string.sort1));
                currentOrder = null;
                break;
            case 2:
                realSortText.setText(getResources().getString(R.string.sort5));
                currentOrder = Constant.REALBYTIME_LOW;
                break;
            case 3:
                realSortText.setText(getResources().getString(R.string.sort4));
                currentOrder = Constant.REALBYPRICE_LOW;
                break;
            default:
        }
        currentPage = 1;
        getExamlistAgain();
    }

    /**
     * 重新请求列表数据
     */
    private void getExamlistAgain(){
        // examListData exists only after initData; the clear makes the next success replace the
        // list, and the notify keeps the adapter from pointing past the now-empty list.
        if(examListData != null){
           // Clearing before the request makes the next success replace the list instead of
           // appending to it; the adapter is told at once, so no row points past the list.
           examListData.clear();
           realTestAdapter.notifyDataSetChanged();
        }
        // A new query may have more pages, so paging is allowed again.
        noMoreData = false;
        // The page is sent as a string, and a null order or year is passed on as null.
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), currentOrder, subjectId, currentYear);
    }

    /**
     * 按年份筛选
     * @param year 筛选条件
     */
    @Override
    public void onFilterOKClick(String year) {
        // Both the "all" label and an empty string mean no year filter. year must not be null,
        // since equals is called on it.
        if (year.equals(getResources().getString(R.string.all_course))) {
            currentYear = null;
        } else {
            if (TextUtils.isEmpty(year)) {
                currentYear = null;
            } else {
                currentYear = year;
            }
        }
        currentPage = 1;
        getExamlistAgain();
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {

    }

    @Override
    public void unRegisterSomething() {
        // Unregisters only when this screen is registered with the default EventBus.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private Bundle bundle;

    @Override
    public void showTrueExam(ExamPracticeEntity entity) {
        // Called once the presenter has started an exam, and opens the exam screen with the record
        // id it returned.
        ExamBeginAcitivity.start(this, entity.getExamRecordId());
    }

    @Override
    protected void reloadActivity() {
        // A reload follows the same page-1 path as a refresh.
        currentPage = 1;
        getExamlistAgain();
    }
    /**
     * One listener serves all three popups and picks the arrow to restore from currentClick.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {

        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1) startDismissArrowAnima(realClassificationImage);
            else if (currentClick == 2) startDismissArrowAnima(realSortImage);
            else if (currentClick == 3) startDismissArrowAnima(realFilterImage);
            // Keeps the base class's answer on whether the popup may be dismissed.
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            if (currentClick == 1) {
                realClassificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realClassificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                realSortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realSortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                realFilterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realFilterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    /**
     * The 1-based page number; each new query sets it to 1 and load-more adds 1.
     */
    private int currentPage = 1;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        getExamlistAgain();
        noMoreData = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout that nothing is being loaded.
        if (noMoreData) return false;
        // The page is raised before the request; for example, after page 1 has been shown this
        // asks for "2" with the same filters.
        currentPage++;
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), currentOrder, subjectId, currentYear);
        return true;
    }
    /**
     * 点击item
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is an index into the adapter's data, which is the shared examListData.
        ExamListEntity.EntityBean.ListBean dataBean = (ExamListEntity.EntityBean.ListBean) adapter.getData().get(position);
        // A free paper gets a free order instead of starting an exam; the order data is id, type
        // and 1 joined by dashes, for example id 57 gives "57-", the ORDER_EXAM value, then "-1".
        if(dataBean.getExamBuyStatus().isFreeBuyBut()){
            int id = dataBean.getId();
            int itemtype = 1;
            String type = Constant.ORDER_EXAM;
            String data = id + "-" + type + "-" + itemtype;
            mPresenter.createFreeOrder(String.valueOf(dataBean.getId()), dataBean.getExamBuyStatus().getPayType(), data, "APP");
            return;
        }
        // Any other paper starts an exam, and the presenter answers through showTrueExam.
        mPresenter.startTrueExam(String.valueOf(dataBean.getId()));

    }
    /**
     * item的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExamListEntity.EntityBean.ListBean dataBean = (ExamListEntity.EntityBean.ListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.buy_now:
                // A user who is not logged in is sent to the login screen and buys nothing.
                if (localUserId == Constant.USERDEFAULTID) {//未登录
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // The order screen gets the paper id and the exam order type in a new local
                // Bundle.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TRUE_ID, dataBean.getId());
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                startActivity(SubmitOrderActivity.class, bundle);
                break;
            case R.id.exam_now_in:
                // Entering a paper takes the same path as tapping a paid row.
                mPresenter.startTrueExam(String.valueOf(dataBean.getId()));
                break;
            case R.id.open_member:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }

}
