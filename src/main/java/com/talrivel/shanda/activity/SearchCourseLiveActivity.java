/*
 * Live-course search screen: the user types a keyword or taps a saved history tag, and the
 * presenter fetches matching live courses page by page into a pull-to-refresh list. Search history
 * is kept as one comma-joined string in preferences. makeSpData turns it into tags at start-up,
 * and searchCourse appends each new keyword. Three panels (history, results, no-data) are shown or
 * hidden as searches start and responses arrive. The fields input, page and isLoadMore link the
 * text watcher, the search paths and the refresh delegate, since every request sends input with
 * the current page.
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
import com.talrivel.shanda.adapter.MainNewTypeAdapter;
import com.talrivel.shanda.adapter.SearchCourseFlowLayoutAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.CourseListContract;
import com.talrivel.shanda.entity.ClassAllEntity;
import com.talrivel.shanda.entity.CourseListEntity;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.entity.TopicCommentEntity;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.presenter.SearchCoursePresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.RefreshUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播搜索
 *
 */
public class SearchCourseLiveActivity extends BaseActivity<SearchCoursePresenter, CourseListEntity>
        implements CourseListContract.View, TextWatcher, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.liveList_bga)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.search_recyclerView)
    RecyclerView recliveList;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;

    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_history_rl)
    RelativeLayout searchHistoryRl;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    /**
     * Set in getPresenter; initView already calls it, so it must be assigned by then.
     */
    private SearchCoursePresenter searchCoursePresenter;
    private ArrayList<String> searchList;
    /**
     * Raw saved history string, read in initView and parsed in initData.
     */
    private String searchCourseContent;
    /**
     * Current text of the edit box, refreshed on every change by onTextChanged; it is the keyword
     * sent by each request.
     */
    private String input;
    /**
     * In-memory history string; each new keyword is appended as "keyword," and the whole string is
     * what gets saved.
     */
    private StringBuilder historyBuilder;
    private MainNewTypeAdapter liveCourseAdapter;
    /**
     * Points at the latest page received, replaced by each success response, while the adapter
     * holds all rows shown.
     */
    private List<LiveCourseListEntity.EntityBean.ListBean> liveList;
    private List<LiveCourseListEntity.EntityBean.ListBean> courseListDatas;
    /**
     * One-based page number, reset to 1 by a new search, tag click or pull-down refresh and
     * incremented by load-more; the response callbacks branch on it.
     */
    private int page = 1;
    private SearchCourseFlowLayoutAdapter searchCourseFlowLayoutAdapter;
    /**
     * While true, load-more does not request another page; applyResult sets it, and a new search
     * or refresh clears it.
     */
    private boolean isLoadMore;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_state_view);
    }

    @Override
    public SearchCoursePresenter getPresenter() {
        // Keeps the new presenter in searchCoursePresenter, which the rest of the activity calls
        // directly.
        return searchCoursePresenter = new SearchCoursePresenter(this);
    }

    @Override
    protected void initView() {
        // Read here so initData can parse it into tags.
        searchCourseContent = PreferencesUtils.getString(SearchCourseLiveActivity.this, Constant.SEARCH_HISTORY_LIVE_KEY, "");
        searchCoursePresenter.attachView(this, this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // Guests (the default user id) get no history panel, and searchCourse does not save their
        // keywords either.
        if (localUserId == Constant.USERDEFAULTID) {
            searchHistoryRl.setVisibility(View.GONE);
        }
        recliveList.setHasFixedSize(true);
        recliveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initData() {
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);

        searchList = new ArrayList<>();
        historyBuilder = new StringBuilder(new String());
        // Fills searchList before the flow-layout adapter is built on it, so saved tags show at
        // once.
        makeSpData(searchCourseContent);
        //流式布局的适配器
        searchCourseFlowLayoutAdapter = new SearchCourseFlowLayoutAdapter(searchList, searchFlowlayout);
        searchFlowlayout.setAdapter(searchCourseFlowLayoutAdapter);
        searchFlowlayout.setOnTagClickListener(this);


        // Makes sure the adapter starts on an empty list; the list shows empty until a search
        // returns.
        if (liveList == null) {
            liveList = new ArrayList<>();
        }
        if (liveList.size() != 0) {
            liveList.clear();
        }
        liveCourseAdapter = new MainNewTypeAdapter(this, R.layout.item_main_new_hot_live_list, liveList, localUserId);
        liveCourseAdapter.setOnItemClickListener(this);//设置普通of监听事件
        liveCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);//设置列表动画
        liveCourseAdapter.isFirstOnly(false);//设置列表动画
        recliveList.setAdapter(liveCourseAdapter);//默认是空界面

    }

    /**
     * Parses a saved history string into searchList, newest first, at most ten tags, and shows the
     * history panel if anything was saved.
     */
    private void makeSpData(String searchhistory) {
        if (!TextUtils.isEmpty(searchhistory)) {
            searchHistoryRl.setVisibility(View.VISIBLE);
            nodata_lin.setVisibility(View.GONE);
            courseListRefresh.setVisibility(View.GONE);
            // Example: saved "java,kotlin," becomes ",java,kotlin," and splits into ["", "java",
            // "kotlin"]; walking backwards adds "kotlin" then "java", and the empty first element
            // is skipped.
            historyBuilder.append("," + searchhistory);
            String[] history = historyBuilder.toString().split(",");
            // The length includes that leading empty element, so eleven elements still mean ten
            // real tags, and all of them fit here.
            if (history.length <= 10) {
                for (int i = history.length - 1; i >= 0; i--) {
                    Log.i("zq", "搜索----" + history[i]);
                    if (!TextUtils.isEmpty(history[i])) {
                        searchList.add(history[i]);
                    }

                }

            } else {
                // Takes only the last ten elements, which are the ten newest keywords.
                for (int i = history.length - 1; i >= history.length - 10; i--) {
                    if (!TextUtils.isEmpty(history[i])) {
                        searchList.add(history[i]);
                    }

                }
            }
        }
    }

    /**
     * Ends both refresh animations and blocks further load-more by setting isLoadMore.
     */
    @Override
    public void applyResult() {
        searchCancel.setText("取消");
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course_live;
    }

    @Override
    public void showDataSuccess(CourseListEntity courseListEntity) {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }


    @OnClick({R.id.search_cancel, R.id.clear_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                // The button text decides its role: "取消" (set when the box is empty) closes the
                // screen, anything else runs a search.
                if (searchCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    showLoadingView();
                    searchHistoryRl.setVisibility(View.VISIBLE);
                    searchCourse();
                }
                break;
            case R.id.clear_search_history:
                //清空历史搜索
                searchList.clear();
                // Clearing the builder too keeps the duplicate check and the next save from
                // bringing back old keywords.
                historyBuilder.setLength(0);
                searchCourseFlowLayoutAdapter.notifyDataChanged();
                searchHistoryRl.setVisibility(View.GONE);
                PreferencesUtils.putString(SearchCourseLiveActivity.this,
                        Constant.SEARCH_HISTORY_LIVE_KEY, "");
                break;
        }
    }

    /**
     * Starts a fresh search for input: shows the result panel, records the keyword, requests page
     * 1 and hides the keyboard.
     */
    private void searchCourse() {

        courseListRefresh.setVisibility(View.VISIBLE);
        nodata_lin.setVisibility(View.GONE);

        searchHistoryRl.setVisibility(View.GONE);
        //记录历史搜索
        if (("," + historyBuilder + ",").indexOf("," + input + ",") == -1) {
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();//搜索列表数据更新
            if (localUserId != Constant.USERDEFAULTID) {
                PreferencesUtils.putString(SearchCourseLiveActivity.this,
                        Constant.SEARCH_HISTORY_LIVE_KEY, historyBuilder.toString());
            }
        }

        //请求搜索接口
        page = 1;
        isLoadMore = false;
        if (liveList != null) {
            liveList.clear();
        }
        searchCoursePresenter.getLiveListCourse(input, String.valueOf(page));

        //收起软键盘
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window of the view that has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity topicCommentEntity) {
        showShortToast(topicCommentEntity.getMessage());
    }

    @Override
    public void onLiveListSuccess(LiveCourseListEntity liveEntity) {
        courseListRefresh.setVisibility(View.VISIBLE);
        nodata_lin.setVisibility(View.GONE);
        searchHistoryRl.setVisibility(View.GONE);
        liveList = liveEntity.getEntity().getList();
        if (page == 1) {
            liveCourseAdapter.setNewData(liveList);
        } else {
            liveCourseAdapter.addData(liveList);
        }

        searchHistoryRl.setVisibility(View.GONE);
        searchCancel.setText("取消");
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void onLiveNoData() {
        // Only an empty first page shows the no-data panel; an empty later page leaves the rows
        // already loaded.
        if (page == 1) {
            courseListRefresh.setVisibility(View.GONE);
            nodata_lin.setVisibility(View.VISIBLE);
            searchHistoryRl.setVisibility(View.GONE);
        }


        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void onFindArticleSuccess(InformationDataListEntity informationEntity) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        searchCancel.setText("取消");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Keeps input current and switches the button between cancel (empty box) and search.
        input = searchEdit.getText().toString();
        if (TextUtils.isEmpty(input)) {
            searchCancel.setText("取消");
        } else {
            searchCancel.setText("搜索");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showVocationData(VocationNewEntity vocationEntity) {

    }

    @Override
    public void showClassListData(ClassAllEntity classEntity) {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * setText fires onTextChanged, which sets input to the tapped tag, so the request below
     * searches for that tag.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String content = searchList.get(position);
        Log.i("zq", "点击标签" + content);
        page = 1;
        //点击标签跳转搜索结果
        searchEdit.setText(content);
        if (liveList != null) {
            liveList.clear();
        }
        //请求搜索接口
        searchCoursePresenter.getLiveListCourse(input, String.valueOf(page));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveCourseListEntity.EntityBean.ListBean> data = adapter.getData();
        Intent intent = new Intent();
        intent.setClass(this, LiveDetailNewAct.class);
        // Opens the live detail screen for the tapped row, passing its id as "courseId".
        intent.putExtra("courseId", (data.get(position)).getId());
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard search action runs a search, and a blank or whitespace-only box shows
        // a prompt. Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                showShortToast("请输入课程名字");
            } else {
                searchCourse();
            }
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassAllEntity.EntityBean.ListBean listBean = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
        // Logged-in users add the item's class through the presenter; guests are sent to the login
        // screen.
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
            searchCoursePresenter.addClass(String.valueOf(listBean.getId()));
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down reloads page 1 for the current input and allows load-more again.
        page = 1;
        //下拉刷新
        searchCoursePresenter.getLiveListCourse(input, String.valueOf(page));
        isLoadMore = false;

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout no load is started; otherwise the next page is
        // requested for the same keyword.
        if (isLoadMore) {
            return false;
        }
        page++;
        searchCoursePresenter.getLiveListCourse(input, String.valueOf(page));
        return true;
    }

    @Override
    protected void reloadActivity() {

    }
}
