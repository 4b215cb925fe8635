/*
 * Builds a fixed 6×7 grid of CheckInCustomDayView cells for the current month in initView. Each
 * cell and its Day (state plus date) are kept in two parallel lists. Check-in days come from
 * DateCheckInPresenter and are written into the calendar library's shared mark map keyed by
 * CalendarDate.toString(). refreshCells then redraws every cell against that map. Checking in
 * reloads the month's list so the new day gets its mark.
 */
package com.talrivel.shanda.activity;

import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Day;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.DateCheckInContract;
import com.talrivel.shanda.entity.CheckInEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.DateCheckInPresenter;
import com.talrivel.shanda.widget.CheckInCustomDayView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到: this month's calendar with the user's check-in days marked and today shown as "今", and
 * the button that checks in for today.
 */
public class DateCheckInActivity extends BaseActivity<DateCheckInPresenter, CheckInEntity> implements DateCheckInContract.View {

    private DateCheckInPresenter presenter;
    /**
     * Treated as today; its month is 1-based, so the Calendar setup subtracts one.
     */
    private final CalendarDate today = new CalendarDate();
    /**
     * cells and days share indexes: cell i is drawn with day i, and both reach 42 entries.
     */
    private final List<CheckInCustomDayView> cells = new ArrayList<>();
    private final List<Day> days = new ArrayList<>();

    @Override
    public DateCheckInPresenter getPresenter() {
        presenter = new DateCheckInPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.check_in_content);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_public_title)).setText("每日签到");
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        findViewById(R.id.check_in_btn).setOnClickListener(v -> presenter.checkIn());
        ((TextView) findViewById(R.id.check_in_month)).setText(today.year + "年" + today.month + "月");
        // Six weeks from the Sunday on or before the 1st; days of the months around are drawn white.
        Calendar calendar = Calendar.getInstance();
        // java.util.Calendar months run from 0, so month 3 becomes 2.
        calendar.set(today.year, today.month - 1, 1);
        // Steps back to the Sunday. If the 1st is a Wednesday (DAY_OF_WEEK 4), SUNDAY(1) - 4 = -3
        // moves three days back; a Sunday 1st moves 0.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        LinearLayout grid = findViewById(R.id.check_in_calendar);
        // Six Sunday-start weeks cover any month, since at most six weeks can hold a 31-day month
        // starting late in the week.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(this);
            for (int i = 0; i < 7; i++) {
                // The month goes back to 1-based to match today.
                CalendarDate date = new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH));
                // year*12+month orders months across a year change. A December cell shown in a
                // January view gives y*12+12 < (y+1)*12+1, so it is PAST_MONTH.
                State state = date.equals(today) ? State.SELECT : date.month == today.month ? State.CURRENT_MONTH
                        : date.year * 12 + date.month < today.year * 12 + today.month ? State.PAST_MONTH : State.NEXT_MONTH;
                CheckInCustomDayView cell = new CheckInCustomDayView(this, R.layout.item_check_in_day);
                // Zero width with weight 1 splits the row into seven equal columns.
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                cells.add(cell);
                days.add(new Day(state, date));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row);
        }
        // The mark map is shared by the library, so marks left by an earlier screen are cleared
        // before the first draw.
        Utils.loadMarkData().clear();
        refreshCells();
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        // Year and month are sent as strings, and the month is 1-based.
        presenter.getCheckInList(String.valueOf(today.year), String.valueOf(today.month));
    }

    @Override
    protected void reloadActivity() {
        presenter.getCheckInList(String.valueOf(today.year), String.valueOf(today.month));
    }

    private void refreshCells() {
        // drawDay is handed a fresh Canvas with no bitmap, once for each cell, with that cell's
        // Day.
        Canvas canvas = new Canvas();
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).drawDay(canvas, days.get(i));
        }
    }

    @Override
    public void showDataSuccess(CheckInEntity entity) {
        // "0" marks a day checked in (CheckInCustomDayView shows its marker enabled).
        Utils.loadMarkData().clear();
        for (CheckInEntity.EntityBean bean : entity.getEntity()) {
            // The map is rebuilt from the response alone, so only the days it lists keep a mark.
            Utils.loadMarkData().put(new CalendarDate(bean.getYear(), bean.getMonth(), bean.getDay()).toString(), "0");
        }
        refreshCells();
    }

    @Override
    public void showCheckInSuccess(PublicEntity entity) {
        showShortToast(entity.getMessage());
        // Fetches the list again; showDataSuccess then remarks the grid, including today.
        reloadActivity();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
