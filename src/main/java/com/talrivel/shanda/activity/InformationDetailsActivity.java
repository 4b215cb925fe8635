/*
 * Shows one article fetched by the articleId intent extra: its title, view count, time and HTML
 * body, plus a list of recommended articles that open further copies of this screen. initData
 * attaches the presenter and requests the article, and showDataSuccess fills the views and keeps
 * the whole response in dataEntity. The share button and recommend-list taps read that stored
 * response later. The presenter field is set in getPresenter, which must run before initData uses
 * it.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.InformationDetailsAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.InformationListFragmentContract;
import com.talrivel.shanda.entity.InformationListEntity;
import com.talrivel.shanda.presenter.InformationListFragmentPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.BottomDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class InformationDetailsActivity extends BaseActivity<InformationListFragmentPresenter, InformationListEntity> implements InformationListFragmentContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headline)
    ImageView tvHeadline;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_informatino_details)
    LinearLayout llInformatinoDetails;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.tv_richText)
    TextView tvRichText;
    @BindView(R.id.html_textView)
    WebView html_textView;
    @BindView(R.id.btn_share)
    LinearLayout btn_share;
    private InformationDetailsAdapter adapter;
    private InformationListFragmentPresenter presenter;
    /**
     * Recommended articles of the last loaded article, and the data the adapter is built from.
     */
    private List<InformationListEntity.EntityBean.RecommendListBean> tuijianList;
    /**
     * Defaults to 0 when the intent carries no articleId.
     */
    private int articleId;
    /**
     * Last loaded response; null until showDataSuccess runs.
     */
    private InformationListEntity dataEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        articleId = getIntent().getIntExtra("articleId", 0);
        presenter.attachView(this, this);
        presenter.getInformationList(String.valueOf(articleId));
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(InformationListEntity entity) {
        InformationListEntity.EntityBean bean = entity.getEntity();
        // The click count gets a 浏览 (views) suffix, e.g. 120 becomes 120浏览.
        tvCount.setText(bean.getClickNum() + "浏览");
        tvTime.setText(bean.getCreateTime());
        tvTitle.setText(bean.getTitle());
        // The article body is raw HTML decoded as UTF-8; with a null base URL, relative links in
        // it resolve against about:blank.
        html_textView.loadDataWithBaseURL(null, entity.getEntity().getArticleContext().getContext(), "text/html", "utf-8", null);
        dataEntity = entity;
        tuijianList = entity.getEntity().getRecommendList();
        // With no recommendations the recycler gets no adapter and stays empty.
        if (tuijianList.size() != 0) {
            // Vertical layout manager with horizontal scrolling turned off; the second
            // setLayoutManager call below is the one that stays in effect.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rcl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rcl.setLayoutManager(layoutManager);
            adapter = new InformationDetailsAdapter(R.layout.item_information_list, tuijianList);
            adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            // Item animation plays only the first time each row appears, not when rows are rebound
            // on scrolling back.
            adapter.isFirstOnly(true);
            adapter.setOnItemClickListener(this);
            rcl.setAdapter(adapter);
        }
    }

    //读取assets中的文件内容
    public String getFromAssets(String urls) {
        String result = "";
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(getResources().getAssets().open(urls));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (inputReader != null) {
                inputReader.close();
            }
            if (bufReader != null) {
                bufReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_informatino_details);
    }

    @Override
    public InformationListFragmentPresenter getPresenter() {
        presenter = new InformationListFragmentPresenter(this);
        return presenter;
    }

    @OnClick({R.id.iv_back,R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_share:
                // Shares the share URL, title, brief introduction and large mobile image from the
                // last loaded article; before one has loaded there is nothing to share.
                if (dataEntity == null) break;
                new BottomDialog(dataEntity.getShareUrl(),dataEntity.getEntity().getTitle(),dataEntity.getEntity().getBriefIntroduction(),dataEntity.getEntity().getImageMap().getMobileUrlMap().getLarge()).show(this,0);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Reads the id from the stored response's recommend list at the tapped position, the same
        // list the adapter shows, and opens a new instance of this activity for it while the
        // current one stays on the back stack.
        intent.putExtra("articleId", dataEntity.getEntity().getRecommendList().get(position).getId());
        intent.setClass(this, InformationDetailsActivity.class);
        startActivity(intent);
    }
}
