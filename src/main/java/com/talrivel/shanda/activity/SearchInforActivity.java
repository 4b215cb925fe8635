/*
 * Runs a keyword search over information articles and keeps a search history. initView and
 * initData read the saved history string, split it into tags for the flow layout and set up an
 * empty article list. Typing switches the cancel button between 取消 and 搜索 and copies the text into
 * input. searchCourse, a tag tap, pull-to-refresh and load-more all send input and page to
 * SearchCoursePresenter, whose callbacks replace or append rows or show the empty view.
 * historyBuilder holds the comma-joined history and is saved on each new keyword unless
 * localUserId equals Constant.USERDEFAULTID.
 */
package com.talrivel.shanda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.InformationListFragmentAdapter;
import com.talrivel.shanda.adapter.SearchCourseFlowLayoutAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.CourseListContract;
import com.talrivel.shanda.entity.ClassAllEntity;
import com.talrivel.shanda.entity.CourseListEntity;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.entity.TopicCommentEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.presenter.SearchCoursePresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RefreshUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：搜索资讯
 */
public class SearchInforActivity extends BaseActivity<SearchCoursePresenter, CourseListEntity> implements CourseListContract.View,
        TextWatcher, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.search_recyclerView)
    RecyclerView recliveList;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_history_rl)
    RelativeLayout searchHistoryRl;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.empty_message)
    TextView empty_message;
    @BindView(R.id.liveList_bga)
    BGARefreshLayout courseListRefresh;

    /**
     * Tags shown in the flow layout; the tag adapter is built over this same list, so any change
     * must be followed by notifyDataChanged.
     */
    private ArrayList<String> searchList;
    /**
     * Page sent with each request. A new search, a tag tap or a refresh resets it to 1 and
     * load-more raises it; the callbacks read it to choose between replacing and appending rows.
     */
    private int page = 1;
    private SearchCoursePresenter searchCoursePresenter;
    private SearchCourseFlowLayoutAdapter searchCourseFlowLayoutAdapter;
    /**
     * Current text of the search field, copied on every edit by onTextChanged; every request sends
     * this value.
     */
    private String input;
    /**
     * Comma-joined history text. Loaded history gets a leading comma, and each new keyword adds
     * "keyword,".
     */
    private StringBuilder historyBuilder;
    private String searchCourseContent;
    /**
     * While true, load-more requests are refused; applyResult sets it, and a new search or a
     * refresh clears it.
     */
    private boolean isLoadMore;
    private InformationListFragmentAdapter articleAdapter;
    private List<InformationDataListEntity.EntityBean.ListBean> courseListDatas;
    /**
     * Backs the article adapter at first; each non-empty response reassigns it to the page just
     * received.
     */
    private List<InformationDataListEntity.EntityBean.ListBean> dataList;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_state_view);
    }

    @Override
    public void showVocationData(VocationNewEntity entity) {

    }

    @Override
    public void showClassListData(ClassAllEntity entity) {

    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public SearchCoursePresenter getPresenter() {
        // Assigns the field while returning it, so the rest of the class can call
        // searchCoursePresenter directly.
        return searchCoursePresenter = new SearchCoursePresenter(this);
    }

    @Override
    protected void initView() {
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);
        courseListRefresh.setDelegate(this);
        searchEdit.setHint("请输入资讯名字");
        // Parsed later by makeSpData in initData; an empty string when nothing was saved.
        searchCourseContent = PreferencesUtils.getString(this, Constant.SEARCH_HISTORY_INFOR_KEY, "");
        searchCoursePresenter.attachView(this, this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // Users with the default id see no history panel, and searchCourse never saves their
        // keywords.
        if (localUserId == Constant.USERDEFAULTID) {
            searchHistoryRl.setVisibility(View.GONE);
        }
        recliveList.setHasFixedSize(true);
        recliveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        searchList = new ArrayList<>();
        // Starts empty, so makeSpData's leading comma turns a saved "a,b," into ",a,b,".
        historyBuilder = new StringBuilder(new String());
        // Fills searchList before the tag adapter is created over it.
        makeSpData(searchCourseContent);
        searchCourseFlowLayoutAdapter = new SearchCourseFlowLayoutAdapter(searchList, searchFlowlayout);
        searchFlowlayout.setAdapter(searchCourseFlowLayoutAdapter);
        searchFlowlayout.setOnTagClickListener(this);
        empty_message.setText("暂无相应资讯，请稍后再来吧！");
        // dataList is null on first use; clearing it keeps the article adapter starting with no
        // rows.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.size() != 0) {
            dataList.clear();
        }
        articleAdapter = new InformationListFragmentAdapter(R.layout.item_information_list, dataList);
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        articleAdapter.isFirstOnly(false);
        recliveList.setAdapter(articleAdapter);

    }

    @Override
    public void setAdapter() {

    }

    //搜索历史解析
    private void makeSpData(String searchCourseContent) {
        // With saved history the panel shows and the result list and empty view hide; with none,
        // the views stay as they are.
        if (!TextUtils.isEmpty(searchCourseContent)) {
            searchHistoryRl.setVisibility(View.VISIBLE);
            nodata_lin.setVisibility(View.GONE);
            courseListRefresh.setVisibility(View.GONE);
            historyBuilder.append("," + searchCourseContent);
            // Java's split drops trailing empty strings but keeps a leading one, so ",a,b," yields
            // ["", "a", "b"]; the empty piece is skipped below.
            String[] split = historyBuilder.toString().split(",");
            // Pieces are added from the end backwards. With at most 10 pieces all are walked; with
            // 12, i runs from 11 down to 2, so only the last 10 are kept.
            if (split.length <= 10) {
                for (int i = split.length - 1; i >= 0; i--) {
                    Log.i("zq", "搜索----" + split[i]);
                    if (!TextUtils.isEmpty(split[i])) {
                        searchList.add(split[i]);
                    }
                }
            } else {
                for (int i = split.length - 1; i >= split.length - 10; i--) {
                    if (!TextUtils.isEmpty(split[i])) {
                        searchList.add(split[i]);
                    }
                }
            }
        }
    }

    @Override
    public void applyResult() {
        // Resets the label so the next tap closes the page.
        searchCancel.setText("取消");
        // Blocks load-more until a new search or a refresh clears the flag.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @OnClick({R.id.clear_search_history, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                // The label picks the action: 取消 closes the activity, any other label, such as 搜索
                // after typing, searches the current input.
                if (searchCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    showLoadingView();
                    searchHistoryRl.setVisibility(View.VISIBLE);
                    searchCourse();
                }
                break;
            case R.id.clear_search_history:
                // Empties the tags, the history text and the saved preference.
                searchList.clear();
                historyBuilder.setLength(0);
                searchCourseFlowLayoutAdapter.notifyDataChanged();
                searchHistoryRl.setVisibility(View.GONE);
                PreferencesUtils.putString(this, Constant.SEARCH_HISTORY_INFOR_KEY, "");
                break;
        }
    }

    /**
     * Shows the result list, records the keyword in history and requests the first page.
     */
    private void searchCourse() {
        courseListRefresh.setVisibility(View.VISIBLE);
        nodata_lin.setVisibility(View.GONE);
        searchHistoryRl.setVisibility(View.GONE);
        //关键字不在历史中时记入搜索历史
        if (("," + historyBuilder + ",").indexOf("," + input + ",") == -1) {
            // A new keyword goes at the end of both the history text and the tag list.
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            if (localUserId != Constant.USERDEFAULTID) {
                PreferencesUtils.putString(this, Constant.SEARCH_HISTORY_INFOR_KEY, historyBuilder.toString());
            }

        }
        // A new search always starts from page 1 and allows load-more again.
        page = 1;
        isLoadMore = false;
        searchCoursePresenter.getFindArticleListCourse(input, String.valueOf(page));
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity entity) {
        // Shows the server's message for the add request.
        showShortToast(entity.getMessage());
    }

    @Override
    public void onFindArticleSuccess(InformationDataListEntity entity) {
        // A non-empty page replaces the list on page 1 and is appended on later pages. Only an
        // empty first page shows the empty view; on later pages the loaded list stays.
        if (entity.getEntity().getList().size() != 0) {
            courseListRefresh.setVisibility(View.VISIBLE);
            nodata_lin.setVisibility(View.GONE);
            // dataList now refers to the page just received, not to every row on screen.
            dataList = entity.getEntity().getList();

            if (page == 1) {
                articleAdapter.setNewData(dataList);
            } else {
                articleAdapter.addData(dataList);
            }
        } else if (page == 1) {
            courseListRefresh.setVisibility(View.GONE);
            nodata_lin.setVisibility(View.VISIBLE);
        }
        // Whatever came back, the history panel hides, the label reverts to 取消 and both indicators
        // stop.
        searchHistoryRl.setVisibility(View.GONE);
        searchCancel.setText("取消");
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void onLiveListSuccess(LiveCourseListEntity entity) {

    }

    @Override
    public void onLiveNoData() {
        // Only an empty first page switches to the empty view; an empty later page keeps the rows
        // already loaded.
        if (page == 1) {
            courseListRefresh.setVisibility(View.GONE);
            nodata_lin.setVisibility(View.VISIBLE);
            searchHistoryRl.setVisibility(View.GONE);
        }
        // Stops both indicators whichever page was asked for.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every edit first resets the label; onTextChanged then sets the final one.
        searchCancel.setText("取消");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than s. A blank field gives 取消 and any text gives 搜索.
        input = searchEdit.getText().toString();
        if (TextUtils.isEmpty(input.trim())) {
            searchCancel.setText("取消");
        } else {
            searchCancel.setText("搜索");
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String s = searchList.get(position);
        Log.i("zq", "点击标签" + s);
        // setText fires onTextChanged, which copies the tag into input before the request below
        // sends it, so tapping tag "b" searches "b" from page 1 without adding it to history
        // again.
        page = 1;
        searchEdit.setText(s);
        searchCoursePresenter.getFindArticleListCourse(input, String.valueOf(page));
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are information list beans; the tapped row's id goes to the details screen as the
        // "articleId" extra.
        List data = adapter.getData();
        Intent intent = new Intent();
        intent.putExtra("articleId", ((InformationDataListEntity.EntityBean.ListBean) data.get(position)).getId());
        intent.setClass(this, InformationDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the keyboard's search action is handled; a blank or whitespace-only field gives
            // a toast instead of a search.
            case EditorInfo.IME_ACTION_SEARCH:
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入资讯标题");
                } else {
                    searchCourse();
                }
                break;
        }
        // Returns false whether or not a search ran.
        return false;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Casts the row to a class-list bean; a stored user id other than the default asks the
        // presenter to add that class, otherwise LoginActivity opens with bundleHere.
        ClassAllEntity.EntityBean.ListBean item = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
            searchCoursePresenter.addClass(String.valueOf(item.getId()));
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Re-runs the current input from page 1 and lifts the load-more block.
        page = 1;
        searchCoursePresenter.getFindArticleListCourse(input, String.valueOf(page));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {//处于加载更多的情况
            return false;
        } else {
            // Otherwise advances the page, e.g. from 1 to 2, and requests it; returning true
            // reports that more is loading, false that nothing was started.
            page++;
            searchCoursePresenter.getFindArticleListCourse(input, String.valueOf(page));
            return true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course_live;
    }
}
