/*
 * Shows a paged list of past live sessions for a date picked on a calendar, and enters, reserves
 * or reports on a session when its row is tapped. The start date arrives as Year, Day and Month
 * intent extras and is scrolled into view on the calendar. A date selection, a reload or a
 * load-more asks the presenter for a page. The presenter answers through showDataSuccess, which
 * replaces the list on page one and appends on later pages, or through applyResult, which ends
 * load-more. mYear, mMonth, mDay and currentPage are shared by all three request paths, so each
 * one sends the stored date with the current page.
 */
package com.talrivel.shanda.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.HistoryLiveAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.HistoryLiveListContract;
import com.talrivel.shanda.entity.FreeLiveEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.HistoryLiveListPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

/**
 * 历史直播
 */
public class HistoryLiveActivity extends BaseActivity<HistoryLiveListPresenter, FreeLiveEntity> implements HistoryLiveListContract.View, BaseQuickAdapter.OnItemClickListener, LiveSDKWithUI.LiveSDKEnterRoomListener {

    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    private HistoryLiveAdapter adapter;
    /**
     * Assigned in getPresenter; initData and every request path use it, so getPresenter must have
     * run before them.
     */
    private HistoryLiveListPresenter presenter;
    private String userName;
    /**
     * Page number of the last request; the value 1 makes the next result replace the rows instead
     * of being appended.
     */
    private int currentPage = 1;
    private int mYear;
    private int mDay;
    private int mMonth;

    @Override
    public HistoryLiveListPresenter getPresenter() {
        presenter = new HistoryLiveListPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.history_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Restarting at page one means the next showDataSuccess replaces the list for the current
        // date.
        currentPage = 1;

        // Arguments go in year, day, month, page order, the same order as the other two request
        // calls in this class.
        presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        // Marks load-more as finished with no further pages, but only while a page request is
        // pending.
        if (adapter.isLoading()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_live;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {
        // On API 21 and above the layout extends under a transparent status bar; older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        // String.valueOf turns a null preference into the text null; this name is passed to every
        // enterRoom call.
        userName = String.valueOf(PreferencesUtils.getString(this, Constant.USER_NAME_KEY));
        // Starts with no rows; the first showDataSuccess supplies them.
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, null);
        historyRecyclerview.setHasFixedSize(true);
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);

        // Each scroll to the end bumps the page and requests it for the stored date, e.g. after
        // pages 1 and 2 the next load asks for page 3 and its rows are appended.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));
        }, historyRecyclerview);
        //启用加载动画
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);

        adapter.setEmptyView(View.inflate(this, R.layout.base_empty, null));

        historyRecyclerview.setAdapter(adapter);

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // A new date discards the current paging: the fields take the picked date and page
                // 1 is requested, so its result replaces the rows.
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                currentPage = 1;
                presenter.getHistoryList(String.valueOf(mYear), String.valueOf(mDay), String.valueOf(mMonth), String.valueOf(currentPage));

            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        // Missing extras default to 0. The listener above is registered first, so a selection
        // raised by this scroll reaches it; initData itself sends no request.
        mYear = getIntent().getIntExtra("Year", 0);
        mDay = getIntent().getIntExtra("Day", 0);
        mMonth = getIntent().getIntExtra("Month", 0);
        calendarView.scrollToCalendar(mYear, mMonth, mDay);
    }

    @Override
    public void showDataSuccess(FreeLiveEntity entity) {
        // Page 1 replaces the rows, covering a new date or a reload; any later page is added after
        // the existing ones.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showReservationSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Fetches page one of the current date again after reserving, so the rows are reloaded.
        reloadActivity();
    }

    @Override
    public void onError(String message) {
        showShortToast(message);
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The branch depends on the row's play status; statuses other than 1 to 4 do nothing.
        FreeLiveEntity.EntityBean.ListBean listBean = (FreeLiveEntity.EntityBean.ListBean) adapter.getItem(position);
        // Statuses 1 and 4 enter the room with the row's student code and the stored user name,
        // reporting back through this activity's enter-room listener.
        if (listBean.getPlayStatus() == 1) {
            LiveSDKWithUI.enterRoom(this, listBean.getStudentCode(), userName, this);
        } else if (listBean.getPlayStatus() == 2) {
            // Status 2: an already reserved row only gets a toast saying it is registered and
            // waiting for the start; otherwise a reservation is sent by the row's id and
            // showReservationSuccess then reloads the list.
            if (listBean.isReservation()) {
                showShortToast("已报名，等待直播开始");
            } else {
                presenter.reservation(String.valueOf(listBean.getId()));
            }

        } else if (listBean.getPlayStatus() == 3) {
            // Status 3: a replay value of 1 only shows an ended toast; any other value enters the
            // room as for status 1.
            if (listBean.getReplay() == 1) {
                showShortToast("已结束");
            } else {
                LiveSDKWithUI.enterRoom(this, listBean.getStudentCode(), userName, this);
            }
        } else if (listBean.getPlayStatus() == 4) {
            LiveSDKWithUI.enterRoom(this, listBean.getStudentCode(), userName, this);
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

}
