/*
 * Shows a paged list of live courses inside a pull-to-refresh layout, with a subject filter and a
 * sort order chosen from two header popups. initData sets up the refresh layout, the list and the
 * sort popup, then asks the presenter for the subject tree, a consultation link and page 1 of the
 * course list. The presenter answers through showVocationData,
 * showAdcisorySuccess/showAdcisoryError, showDataSuccess, showDataError and applyResult. Every
 * course-list request reads the same fields: subjectIds, courseName, orderType and currentPage.
 * Sort, filter and pull-to-refresh all restart at page 1 through getLiveCourseAgain, while
 * load-more moves to the next page.
 */
package com.talrivel.shanda.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.AdvisoryActivity;
import com.talrivel.shanda.adapter.MainNewTypeAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.LiveListNewActContract;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.presenter.LiveListNewActPresenter;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.widget.ClassificationPop;
import com.talrivel.shanda.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The fragment is its own listener for presenter results, refresh and load-more gestures, both
 * popups' selections and list item taps, so all of them read and change the same query fields.
 */
public class CourseListFragment extends BaseFragment<LiveListNewActPresenter, LiveCourseListEntity> implements LiveListNewActContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.btn_consultation)
    ImageView btnConsultation;
    Unbinder unbinder;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    /**
     * Assigned only in getPresenter, and initData uses it at once, so getPresenter must have run
     * before initData.
     */
    private LiveListNewActPresenter presenter;
    private MainNewTypeAdapter typeAdapter;
    /**
     * Stays 0 until a sort is picked. onSortClick then sets it to 1, 2, 3 or 4.
     */
    private int orderType;
    /**
     * Once applyResult() sets this to true, load-more is refused. A new query from page 1
     * (refresh, sort or filter) sets it back to false.
     */
    private boolean isLoadMore;
    /**
     * 1-based page of the last course-list request. showDataSuccess replaces the list when it is 1
     * and appends otherwise.
     */
    private int currentPage = 1;
    /**
     * Null until showVocationData. classificationPop is created in the same call, so a non-null
     * map also means the popup exists.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> subjectsByParent;
    private SortPop sortPop;
    private ClassificationPop classificationPop;
    /**
     * An empty string means no subject filter. onSubjectItemClick sets it to the decimal id, or
     * back to empty for id 0.
     */
    private String subjectIds = "";
    /**
     * Sent with every course query but never changed in this class, so it stays empty.
     */
    private String courseName = "";
    /**
     * Null until showAdcisorySuccess. The consultation click checks it with TextUtils.isEmpty
     * before opening AdvisoryActivity.
     */
    private String consultationUrl;

    @Override
    protected int injectTarget() {
        return R.id.course_list_stateView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_live_list_new;
    }

    @Override
    protected void hideFragment() {
        super.hideFragment();
        // When this fragment is hidden, the status bar is set back to white, the same colour
        // initData sets on first load.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String errorMsg) {
        // Both spinners are ended because the failed request may have come from a refresh or from
        // a load-more. A failed later page is asked for again by the next load-more.
        if (currentPage > 1) currentPage--;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
        showShortToast(errorMsg);
    }

    @Override
    public void showDataSuccess(LiveCourseListEntity data) {
        // Page 1 replaces the adapter's data, which covers refresh, sort and filter. A later page
        // is appended below the rows already shown.
        if (currentPage == 1)
            typeAdapter.setNewData(data.getEntity().getList());
        else
            typeAdapter.addData(data.getEntity().getList());

        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        // Each call builds a new presenter and keeps it in presenter. That instance is the one
        // initData attaches and the one every later request goes through.
        presenter = new LiveListNewActPresenter(getActivity());
        return presenter;
    }

    @Override
    public void applyResult() {
        // Blocks further load-more by making onBGARefreshLayoutBeginLoadingMore return false until
        // the next query from page 1 (refresh, sort or filter).
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    protected void initView() {
        // The adapter starts with no rows and is filled by showDataSuccess. Row taps come back to
        // onItemClick here.
        typeAdapter = new MainNewTypeAdapter(getActivity(), R.layout.item_main_new_hot_live_list, null, localUserId);
        typeAdapter.setOnItemClickListener(this);
        recLive.setAdapter(typeAdapter);
        // The shared toolbar is reused with its back arrow hidden and a fixed title.
        toolbarPublicBack.setVisibility(View.GONE);
        toolbarPublicTitle.setText("直播课");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        // The view is attached before any request is sent, so each answer has a view to reach.
        presenter.attachView(this, getActivity());
        // Both arrow rotations are built once here. The start methods only replay them.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        // With the delegate set, pull-down and load-more reach onBGARefreshLayoutBeginRefreshing
        // and onBGARefreshLayoutBeginLoadingMore.
        courseListRefresh.setDelegate(this);

        recLive.setHasFixedSize(true);
        recLive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The sort popup is created now because it needs no data. The classification popup waits
        // for the subject data. Both share onDismissListener.
        sortPop = new SortPop(getActivity());
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        presenter.getVocationData();
        presenter.getAdcisoryLink();
        // The first course query has an empty filter, an empty name, orderType 0 and page 1.
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the tapped row to ListBean and passes its id to LiveDetailNewAct under the key
        // courseId.
        int id = ((LiveCourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", id);
        startActivity(LiveDetailNewAct.class, bundle);
    }

    @Override
    public void showVocationData(VocationNewEntity data) {
        // Until this runs, subjectsByParent is null and a tap on the classification header only
        // shows a toast.
        subjectsByParent = data.getEntity();
        // A later showVocationData call would replace this popup with one built from the new map.
        classificationPop = new ClassificationPop(getActivity(), subjectsByParent);
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void showAdcisorySuccess(AdcisoryLinkEntity data) {
        consultationUrl = data.getConsultationUrl();
    }

    @Override
    public void showAdcisoryError(String message) {
        // The consultation button is hidden when no link could be fetched.
        btnConsultation.setVisibility(View.GONE);
    }

    @Override
    public void onSortClick(int sortType) {
        // Type 3 shows the sort4 string and type 4 the sort3 string. Any other value changes nothing
        // and triggers no reload.
        switch (sortType) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = 1;
                getLiveCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = 2;
                getLiveCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                orderType = 3;
                getLiveCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = 4;
                getLiveCourseAgain();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubjectItemClick(int subjectId, String name) {
        // Subject id 0 clears the filter. Id 12, for example, becomes "12". The query then
        // restarts at page 1.
        subjectIds = "";
        if (subjectId != 0)
            subjectIds = subjectId + "";
        classificationText.setText(name);
        getLiveCourseAgain();

    }

    /**
     * Set by onViewClicked before a popup opens and never cleared, so the dismiss listener
     * restores the header of the popup opened last.
     */
    private int currentClick = 0;//0默认 1分类 2排序

    /**
     * Shared by both popups. onBeforeDismiss plays the closing rotation on the matching arrow.
     * onDismiss puts back the header's col_2f2f2f text colour and down_arrow drawable, undoing
     * startShowArrowAnima.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1)
                startDismissArrowAnima(classificationImage);
            else if (currentClick == 2)
                startDismissArrowAnima(sortImage);
            return super.onBeforeDismiss();
        }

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

    private RotateAnimation showArrowAnima;//打开箭头的旋转动画
    private RotateAnimation dismissArrowAnima;//收起箭头的旋转动画

    /**
     * 开始 弹层消失时的箭头收起动画
     *
     * @param arrowImg 要播放消失动画的箭头
     */
    private void startDismissArrowAnima(ImageView arrowImg) {
        if (arrowImg == null) {
            return;
        }
        // Clearing first makes the closing rotation start from 180 degrees even if the opening one
        // is still running.
        arrowImg.clearAnimation();
        arrowImg.startAnimation(dismissArrowAnima);
    }

    /**
     * 创建打开箭头的旋转动画
     */
    private void buildShowArrowAnima() {
        // Built only once; later calls return early.
        if (showArrowAnima != null) {
            return;
        }
        // The rotation turns about the arrow's centre from 0 to 180 degrees over 450 ms. fillAfter
        // keeps the arrow flipped until the closing rotation turns it back.
        showArrowAnima = new RotateAnimation(0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * 创建收起箭头的旋转动画
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The reverse of the opening rotation: 180 degrees back to 0 over 450 ms, held at 0
        // afterwards.
        dismissArrowAnima = new RotateAnimation(180f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * 开始 显示下拉列表 打开箭头动画
     *
     * @param arrowImg      要播放动画的箭头
     * @param textContainer 文本容器
     */
    private void startShowArrowAnima(ImageView arrowImg, TextView textContainer) {
        if (arrowImg == null) {
            return;
        }
        arrowImg.clearAnimation();
        arrowImg.startAnimation(showArrowAnima);
        // Switches the header to its highlighted colour and arrow drawable. onDismiss restores
        // both.
        textContainer.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrowImg.setBackgroundResource(R.drawable.down_arrow_bule);
    }


    @OnClick({R.id.classification_layout, R.id.sort_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classification_layout:
                // The null check on subjectsByParent also guards classificationPop, which exists
                // only once the subject data has arrived.
                if (subjectsByParent != null) {
                    currentClick = 1;
                    // The opening animation plays only when the popup is not already showing. In
                    // both cases the popup is shown anchored to the title's bottom line.
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout:
                // The sort popup exists from initData on, so no data check is needed here.
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
            default:
                break;
        }
    }

    private void getLiveCourseAgain() {
        // Going back to page 1 makes showDataSuccess replace the list rather than append to it.
        // Clearing isLoadMore lets load-more work again after an earlier applyResult.
        currentPage = 1;
        isLoadMore = false;
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getLiveCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more started.
        if (isLoadMore) return false;
        // The page is advanced before the request. After page 2 has loaded, the next pull asks for
        // page 3, and showDataError steps back to 2 if that request fails.
        currentPage += 1;
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
        return true;
    }

    @OnClick(R.id.btn_consultation)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // AdvisoryActivity gets the link under the key WEB_URL. Before showAdcisorySuccess has
        // run, or if it delivered an empty link, only a toast appears.
        if (!TextUtils.isEmpty(consultationUrl)) {
            bundle.putString("WEB_URL", consultationUrl);
            startActivity(AdvisoryActivity.class, bundle);
        } else {
            showShortToast("暂无咨询，请稍后再来");
        }
    }
}
