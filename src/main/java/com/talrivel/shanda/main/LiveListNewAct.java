/*
 * Shows a paged live-course list that can be filtered by subject and sorted. The query is made of
 * subjectIds, courseName, orderType and currentPage. Picking a sort, picking a subject or pulling
 * to refresh starts over from page 1, and load-more asks for the next page. In showDataSuccess,
 * page 1 replaces the adapter's data and later pages are appended. The subject and sort popups
 * share one dismiss listener, which uses currentClick to decide which header arrow to reset. The
 * subject popup exists only after the presenter delivers the subject tree.
 */
package com.talrivel.shanda.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talrivel.shanda.adapter.MainNewTypeAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.LiveListNewActContract;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.presenter.LiveListNewActPresenter;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.widget.ClassificationPop;
import com.talrivel.shanda.widget.SortPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LiveListNewAct extends BaseActivity<LiveListNewActPresenter, LiveCourseListEntity> implements
        LiveListNewActContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, ClassificationPop.OnSubjectItemClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    private MainNewTypeAdapter typeAdapter;
    /**
     * The list given to the adapter when it is built. It is cleared before each new page-1 query.
     */
    private List<LiveCourseListEntity.EntityBean.ListBean> typeList = new ArrayList<>();
    /**
     * One-based number of the page most recently asked for. showDataSuccess reads it to decide
     * whether to replace the data or append to it.
     */
    private int currentPage = 1;
    /**
     * While true, load-more requests are refused. applyResult sets it, and a new query from page 1
     * (refresh, sort or filter) clears it.
     */
    private boolean isLoadMore;
    /**
     * Empty until a subject is picked, then holds that subject's id as text.
     */
    private String subjectIds = "";
    /**
     * Never changed in this class, so every query sends it empty.
     */
    private String courseName = "";
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    private SortPop sortPop;
    private ClassificationPop classificationPop;
    private LiveListNewActPresenter presenter;
    /**
     * Null until showVocationData runs. The classification header checks it before opening its
     * popup.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>>
            datasVoactionkey;
    /**
     * Zero until a sort is picked, then one of 1 to 4.
     */
    private int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.act_live_list_new;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    /**
     * Besides blocking further load-more, this stops both the refresh and load-more indicators.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        presenter = new LiveListNewActPresenter(this);
        return presenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        super.initView();
        toolbarPublicTitle.setText("直播列表");
        // localUserId comes from the base activity.
        typeAdapter = new MainNewTypeAdapter(this, R.layout.item_main_new_hot_live_list, typeList,
                localUserId);
        typeAdapter.setOnItemClickListener(this);
        recLive.setAdapter(typeAdapter);
    }

    @Override
    protected void initData() {
        // Attaches the presenter before any request so that replies reach this view. It then asks
        // for the subject tree and for page 1 with no filter and orderType 0.
        presenter.attachView(this, this);
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        recLive.setHasFixedSize(true);
        recLive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);

        presenter.getVocationData();
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    /**
     * Example: with currentPage at 1 the adapter's data is replaced; with currentPage at 3 the new
     * items are appended. Both indicators are stopped because either could be running.
     */
    @Override
    public void showDataSuccess(LiveCourseListEntity data) {
        if (currentPage == 1) typeAdapter.setNewData(data.getEntity().getList());
        else typeAdapter.addData(data.getEntity().getList());
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    /**
     * Page 1 is never decremented, so the counter stays at 1 or above.
     */
    @Override
    public void showDataError(String desc) {
        // A failed later page is asked for again by the next load-more.
        if (currentPage > 1) currentPage--;
        showShortToast(desc);
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    /**
     * Built only once, then reused. Rotates from 0 to 180 degrees about the image centre over 450
     * ms, and fillAfter keeps the arrow flipped once it ends.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Returns early on a null image, but the text view is not checked. clearAnimation stops a
     * running flip so the new one starts fresh. It then turns the header text blue and swaps in
     * the blue arrow.
     */
    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    /**
     * Only turns the arrow back. onDismiss resets its colour and drawable.
     */
    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    /**
     * Shows which popup is open: 0 for none yet, 1 for classification, 2 for sort. onViewClicked
     * sets it before showing a popup, and the shared dismiss listener reads it.
     */
    private int currentClick = 0;
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow
            .OnDismissListener() {

        // Starts the reverse flip on the matching header arrow, then returns the base listener's
        // answer.
        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            }
            return super.onBeforeDismiss();
        }

        // Once the popup is gone, the matching header text goes back to grey and its arrow back to
        // the default drawable.
        @Override
        public void onDismiss() {
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    @Override
    public void showAdcisorySuccess(AdcisoryLinkEntity data) {

    }

    @Override
    public void showAdcisoryError(String desc) {

    }

    /**
     * Builds the classification popup from the subject map. If this runs again, a new popup
     * replaces the old one.
     */
    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
        datasVoactionkey = vocationNewEntity.getEntity();
        classificationPop = new ClassificationPop(this,
                datasVoactionkey);
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    /**
     * The arrow flips only when the popup is not already showing, so tapping an open header does
     * not flip it a second time. Both popups are anchored under courseListTitleBottomLine. If the
     * subject data has not arrived, the classification header only shows a toast asking the user
     * to check the network.
     */
    @OnClick({R.id.toolbar_public_back, R.id.classification_layout, R.id.sort_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.classification_layout:
                if (datasVoactionkey != null) {
                    currentClick = 1;
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    /**
     * Starts the current query again from page 1 and allows load-more once more.
     */
    private void getLiveCourseAgain() {
            if(typeList!=null){
                typeList.clear();
            }
            currentPage = 1;
            isLoadMore = false;
            presenter.getLiveCourseList(subjectIds, courseName,orderType, currentPage);
    }

    /**
     * Pull-to-refresh runs the same query again from page 1 with the current filters and sort.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        getLiveCourseAgain();
        isLoadMore = false;
    }

    /**
     * Returning false tells the refresh layout that no load is under way. Example: after page 2
     * has loaded, this asks for page 3 and returns true.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        currentPage += 1;
        presenter.getLiveCourseList(subjectIds, courseName,orderType, currentPage);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the course id from the adapter's own data at the tapped position and opens
        // LiveDetailNewAct with it as "courseId".
        int courseId = ((LiveCourseListEntity.EntityBean.ListBean) adapter.getData().get
                (position)).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        startActivity(LiveDetailNewAct.class, bundle);
    }

    /**
     * Positions 1 to 4 set orderType to the same number and start over from page 1. Position 3
     * shows the sort4 label and position 4 shows sort3. Any other position does nothing.
     */
    @Override
    public void onSortClick(int pos) {
        switch (pos) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType=1;
                getLiveCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType=2;
                getLiveCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                orderType=3;
                getLiveCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType=4;
                getLiveCourseAgain();
                break;
        }
    }

    /**
     * Stores the id as text for the query and shows the subject name on the header. It then
     * repeats the page-1 reset from getLiveCourseAgain.
     */
    @Override
    public void onSubjectItemClick(int id, String catalogName) {
        subjectIds = id + "";
        classificationText.setText(catalogName);
        if(typeList!=null){
            typeList.clear();
        }
            currentPage = 1;
            isLoadMore = false;
            presenter.getLiveCourseList(subjectIds, courseName,orderType, currentPage);
    }
}
