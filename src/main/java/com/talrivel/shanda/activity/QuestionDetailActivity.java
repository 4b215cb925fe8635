/*
 * Shows a question with its paged answers and comments, and lets the user comment on it and like
 * it. getPresenter keeps its own presenter reference, which initView attaches. initData reads the
 * question id and asks for page 1. A pull-down, a load-more and a successful comment or like all
 * go through getQuestionDetail with currentPage. Page 1 rebuilds the list with the question as its
 * first row, and later pages append. applyResult sets isLoadMore, which blocks further load-more
 * until a pull-down clears it.
 */
package com.talrivel.shanda.activity;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyQuestionAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyQuestionContract;
import com.talrivel.shanda.entity.MyQuestionEntity;
import com.talrivel.shanda.presenter.MyQuestionPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情: the question (QUESTIONID_KEY) heading its answers and comments, with the comment count,
 * a comment box and the like toggle with its count below. Opened from 我的问答.
 */
public class QuestionDetailActivity extends BaseActivity<MyQuestionPresenter, MyQuestionEntity> implements MyQuestionContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.question_detail_back)
    ImageView questionDetailBack;
    @BindView(R.id.question_detail_like_img)
    ImageView questionDetailLikeImg;
    @BindView(R.id.question_detail_recyclerView)
    RecyclerView questionDetailRecyclerView;
    @BindView(R.id.question_detail_refresh)
    BGARefreshLayout questionDetailRefresh;
    @BindView(R.id.question_detail_commentNum)
    TextView questionDetailCommentNum;
    @BindView(R.id.question_detail_comment)
    LinearLayout questionDetailComment;
    @BindView(R.id.question_detail_islike)
    TextView questionDetailIslike;
    @BindView(R.id.question_detail_like)
    LinearLayout questionDetailLike;
    @BindView(R.id.question_detail_botoom_btn)
    LinearLayout questionDetailBotoomBtn;

    /**
     * Assigned in getPresenter; initView calls attachView on it, so it is null until getPresenter
     * has run.
     */
    private MyQuestionPresenter presenter;
    private MyQuestionAdapter adapter;
    private String questionId;
    /**
     * The page asked for last. When it is 1, showDataSuccess replaces the list and the bottom bar;
     * any other value appends.
     */
    private int currentPage = 1;
    /**
     * Becomes true in applyResult, after which load-more returns false. Only a pull-down sets it
     * back to false.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.act_question_detail;
    }

    @Override
    protected View injectTarget() {
        return questionDetailRefresh;
    }

    @Override
    public MyQuestionPresenter getPresenter() {
        presenter = new MyQuestionPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        questionDetailRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        questionDetailRefresh.setDelegate(this);
        questionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyQuestionAdapter(R.layout.item_my_question, new ArrayList<>());
        questionDetailRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The id arrives as an int extra and is sent to the presenter as a string; a missing extra
        // gives "0".
        questionId = String.valueOf(getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0));
        showLoadingView();
        presenter.getQuestionDetail(questionId, String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        presenter.getQuestionDetail(questionId, String.valueOf(currentPage));
    }

    @OnClick({R.id.question_detail_back, R.id.question_detail_comment, R.id.question_detail_like})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.question_detail_back) {
            finish();
        } else if (view.getId() == R.id.question_detail_comment) {
            EditText comment = new EditText(this);
            // The EditText is created here and captured by the positive button. Its text is sent
            // as typed, even when empty.
            new AlertDialog.Builder(this).setTitle("评论").setView(comment).setNegativeButton("取消", null)
                    .setPositiveButton("发表", (dialog, which) -> presenter.addQuestionComment(questionId, comment.getText().toString()))
                    .show();
        } else {
            // Of the three bound ids, only the like layout is left, so this branch toggles the
            // like.
            presenter.questionThumb(questionId);
        }
    }

    /** Page 1 puts the question above its answers and comments and sets the bottom bar. */
    @Override
    public void showDataSuccess(MyQuestionEntity data) {
        MyQuestionEntity.EntityBean entity = data.getEntity();
        // The comment count and like state are read only from page 1. For example, isLike 1 with
        // thumbNum 5 gives "已点赞 5", and isLike 0 gives "点赞 5".
        if (currentPage == 1) {
            List<MyQuestionEntity.EntityBean.ListBean> rows = new ArrayList<>();
            rows.add(entity.getQuestion());
            rows.addAll(entity.getList());
            adapter.setNewData(rows);
            questionDetailCommentNum.setText(String.valueOf(entity.getCommentNum()));
            questionDetailLikeImg.setSelected(entity.getIsLike() == 1);
            questionDetailIslike.setText((entity.getIsLike() == 1 ? "已点赞 " : "点赞 ") + entity.getQuestion().getThumbNum());
        } else {
            // Later pages append only the list, so the question is not repeated.
            adapter.addData(entity.getList());
        }
        // Both are ended because either a pull-down or a load-more may have started this request.
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // No more pages to load; this stops onBGARefreshLayoutBeginLoadingMore from asking for
        // another.
        isLoadMore = true;
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    /** A comment or like went through: page 1 again, with the new count and like state. */
    @Override
    public void showActionSuccess(String msg) {
        showShortToast(msg);
        // Calls the pull-down handler directly, which resets to page 1 and clears isLoadMore
        // before reloading.
        onBGARefreshLayoutBeginRefreshing(questionDetailRefresh);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        presenter.getQuestionDetail(questionId, String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // For example, with page 1 shown, the first load-more asks for page 2, which
        // showDataSuccess appends.
        currentPage++;
        presenter.getQuestionDetail(questionId, String.valueOf(currentPage));
        return true;
    }
}
