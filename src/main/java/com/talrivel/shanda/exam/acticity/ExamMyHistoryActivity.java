/*
 * Shows the user's exam history as a paged list that can be pulled to refresh and loaded further.
 * Two popups choose a sort order and a type filter, and together with the intent's subject id they
 * form the parameters of each request. A reload (resume, pull-down, filter change or reload)
 * resets to page 1 and clears the list before asking the presenter. Loading more asks for the next
 * page, and results are appended in showDataSuccess. Buttons on each row continue or restart an
 * exam, or open ExamAnalysisActivity for analysis or evaluation. Arrow icons rotate as the popups
 * open and close.
 */
package com.talrivel.shanda.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.shanda.exam.contract.ExamMyHistoryContract;
import com.talrivel.shanda.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.util.SnackbarUtil;
import com.talrivel.shanda.widget.ExamOrderPop;
import com.talrivel.shanda.widget.ExamTypePop;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity> implements ExamMyHistoryContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemChildClickListener, ExamHistoricalAdapter.OnChildBtnClickListener {

    @BindView(R.id.exam_history_recyclerView)
    RecyclerView examHistoryRecyclerView;
    @BindView(R.id.exam_history_refresh)
    BGARefreshLayout examHistoryRefresh;
    @BindView(R.id.exam_history_order_tv)
    TextView examHistoryOrderTv;
    @BindView(R.id.exam_history_order_arrow)
    ImageView examHistoryOrderArrow;
    @BindView(R.id.exam_history_type_tv)
    TextView examHistoryTypeTv;
    @BindView(R.id.exam_history_type_img)
    ImageView examHistoryTypeImg;
    @BindView(R.id.exam_history_title_bottom_line)
    View examHistoryTitleBottomLine;

    private ExamHistoricalAdapter examHistoricalAdapter;
    private ArrayList<ExamMyHistoryEntity.EntityBean> examHistoryData;
    private ExamMyHistoryPresenter examMyHistoryPresenter;
    /**
     * Requests count pages from 1. A reload sets it back to 1, loading more adds 1, and a failed
     * load-more takes the 1 away again.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult and cleared by each reload. While it is set, loading more shows a
     * snackbar instead of asking for a page.
     */
    private boolean noMoreData;

    private ExamTypePop examTypePop;
    private ExamOrderPop examOrderPop;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;

    /**
     * Type filter from examTypePop; 0 shows the plain "分类" label.
     */
    private int type;
    /**
     * Sort choice from examOrderPop; 0 shows the plain "排序" label.
     */
    private int order;
    private String subjectId;
    /**
     * Set by the analysis and evaluation buttons in onChildBtnClick and read by
     * showExamAnalysisData.
     */
    private boolean isEval = false;

    private int examType;
    private int recordId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_history_stateView);
    }


    @Override
    public ExamMyHistoryPresenter getPresenter() {
        examMyHistoryPresenter = new ExamMyHistoryPresenter(this);
        return examMyHistoryPresenter;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_exam_my_history;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initView() {
        examMyHistoryPresenter.attachView(this, this);
        // A missing "subjectId" (or no extras at all) is sent as "0".
        subjectId = String.valueOf(getIntent().getIntExtra("subjectId", 0));
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        examHistoryRefresh.setRefreshViewHolder(refreshViewHolder);
        examHistoryRefresh.setDelegate(this);
        examHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        showLoadingView();
        // Both animations are built once here and reused for both arrows.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        examOrderPop = new ExamOrderPop(this);
        // Choices 0 to 4 set the label, and any other value keeps the old label. The list reloads
        // from page 1 either way.
        examOrderPop.setOnOrderClickListener(order -> {
            this.order = order;
            switch (order) {
                case 0:
                    examHistoryOrderTv.setText("排序");
                    break;
                case 1:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order2));
                    break;
                case 2:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order3));
                    break;
                case 3:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order4));
                    break;
                case 4:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order5));
                    break;
                default:
                    break;
            }
            getExamHistoryAgain();
        });
        // The arrow turns back as the popup starts to close. Once it is closed, the text colour
        // and arrow drawable that startShowArrowAnima changed are restored.
        examOrderPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnima(examHistoryOrderArrow);
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                examHistoryOrderTv.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                examHistoryOrderArrow.setBackgroundResource(R.drawable.down_arrow);
            }
        });
        examTypePop = new ExamTypePop(this);
        // For any type other than 0 the label shows the name the popup passes in.
        examTypePop.setOnTypeClickListener((type, name) -> {
            this.type = type;
            if (type == 0) {
                examHistoryTypeTv.setText("分类");
            } else {
                examHistoryTypeTv.setText(name);
            }
            getExamHistoryAgain();
        });
        examTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnima(examHistoryTypeImg);
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                examHistoryTypeTv.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                examHistoryTypeImg.setBackgroundResource(R.drawable.down_arrow);
            }
        });
    }

    @Override
    protected void initData() {
        // The list is created only once and is the one the adapter shows, so later loads fill it
        // in place.
        if (examHistoryData == null) {
            examHistoryData = new ArrayList<>();
        }
        if (examHistoryData.size() > 0) {
            examHistoryData.clear();
        }
        examHistoricalAdapter = new ExamHistoricalAdapter(R.layout.iitem_exam_historical, examHistoryData);
        examHistoricalAdapter.isFirstOnly(false);
        examHistoricalAdapter.setOnChildBtnClickListener(this);
        examHistoryRecyclerView.setAdapter(examHistoricalAdapter);
    }

    @Override
    protected void reloadActivity() {
        getExamHistoryAgain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs when the user comes back from an exam or analysis screen, so the list
        // reloads from page 1 each time.
        getExamHistoryAgain();
    }

    @Override
    public void showDataSuccess(ExamMyHistoryEntity examHistoryEntity) {
        // A reload has already emptied the list, so page 1 replaces the old rows and later pages
        // are added below them.
        List<ExamMyHistoryEntity.EntityBean> entityBeans = examHistoryEntity.getEntity().getList();
        examHistoryData.addAll(entityBeans);
        examHistoricalAdapter.notifyDataSetChanged();
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // The next load-more attempt will stop at the noMoreData check.
        noMoreData = true;
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (examHistoryRefresh.isLoadingMore()) {
            currentPage -= 1;
        }
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @OnClick(R.id.iv_rollback)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bga) {
        getExamHistoryAgain();
    }

    private void getExamHistoryAgain() {
        // For example, if the user is on page 3 and picks a new order, currentPage becomes 1, the
        // rows are cleared at once and only page 1 is requested.
        currentPage = 1;
        // This skips the clear when initData has not yet created the list.
        if (examHistoryData != null) {
            examHistoryData.clear();
            examHistoricalAdapter.notifyDataSetChanged();
        }
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, subjectId);
        // Clearing the flag lets loading more work again for the new filter.
        noMoreData = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bga) {
        // Returning false keeps BGARefreshLayout out of its loading-more state.
        if (noMoreData) {
            SnackbarUtil.ShortSnackbar(examHistoryRecyclerView, "没有更多数据了", 1).show();
            return false;
        }
        // For example, after page 1 has loaded, pulling up asks for page 2.
        currentPage += 1;
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type, subjectId);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onChildBtnClick(int button, ExamMyHistoryEntity.EntityBean examHistoryEntity) {
        // The bundle carries the type and record id, but only the analysis and evaluation cases
        // use it.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TYPE_KEY, examHistoryEntity.getType());
        bundle.putInt(Constant.EXAM_RECORD_ID, examHistoryEntity.getId());
        switch (button) {
            case 0://继续考试
                ExamBeginAcitivity.start(this, examHistoryEntity.getId());
                break;
            case 1://重新考试
                // The presenter answers through showExam with the record of the restarted exam.
                mPresenter.startAgainExam(String.valueOf(examHistoryEntity.getId()));
                break;
            case 2://解析
                // Analysis opens ExamAnalysisActivity with the history flag set. Evaluation sets
                // the evaluation flag instead and leaves the history flag out.
                isEval = false;
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
                startActivity(ExamAnalysisActivity.class, bundle);
                break;
            case 3://评价
                isEval = true;
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                startActivity(ExamAnalysisActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void showExamAnalysisData(QuestionContentEntity questionContentEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, questionContentEntity);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        if (isEval) {//去评价
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            startActivity(ExamAnalysisActivity.class, bundle);
        } else {//去解析
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            startActivity(ExamAnalysisActivity.class, bundle);
        }
    }

    @Override
    public void showExam(ExamPracticeEntity examPracticeEntity) {
        // This activity stays open, so going back from the exam returns here and onResume reloads
        // the list.
        ExamBeginAcitivity.start(this, examPracticeEntity.getExamRecordId());
    }


    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        // The arrow turns from 0 to 180 degrees about its centre over 450 ms. fillAfter keeps it
        // flipped once the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF
                , 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }


    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The reverse of the show animation: from 180 back to 0 about the centre.
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF
                , 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView arrow, TextView tv) {
        if (arrow == null) return;
        // Clearing first restarts the turn from 0 even if a dismiss turn is still running.
        arrow.clearAnimation();
        arrow.startAnimation(showArrowAnima);
        // The text turns blue and the arrow drawable changes here; the popup's onDismiss puts both
        // back.
        tv.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrow.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView arrow) {
        if (arrow == null) return;
        arrow.clearAnimation();
        arrow.startAnimation(dismissArrowAnima);
    }

    @OnClick({R.id.exam_history_order_layout, R.id.exam_history_type_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_history_order_layout:
                // The show animation starts only if the popup is closed, so tapping while it is
                // open does not turn the arrow again. The popup is shown below the title's bottom
                // line either way.
                if (!examOrderPop.isShowing()) {
                    startShowArrowAnima(examHistoryOrderArrow, examHistoryOrderTv);
                }
                examOrderPop.showPopupWindow(examHistoryTitleBottomLine);
                break;
            case R.id.exam_history_type_layout:
                if (!examTypePop.isShowing()) {
                    startShowArrowAnima(examHistoryTypeImg, examHistoryTypeTv);
                }
                examTypePop.showPopupWindow(examHistoryTitleBottomLine);
                break;
            default:
                break;
        }
    }
}
