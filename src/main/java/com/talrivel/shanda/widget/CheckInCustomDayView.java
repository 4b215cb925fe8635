/*
 * Draws one day cell of a check-in calendar: the day number or a single "today" character, a
 * selection background, a text colour chosen by state, and a marker for days found in the
 * calendar's mark data. refreshContent runs the today, selection and marker steps in that order
 * before the base class refresh. copy() gives the calendar fresh cells built from the same layout.
 */
package com.talrivel.shanda.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrivel.shanda.R;

public class CheckInCustomDayView extends DayView {

    /**
     * Captured once when the cell is built. Every later "today" check uses this value, through
     * equals in some places and through toString in others.
     */
    private final CalendarDate today;

    private TextView dateTv;

    private ImageView marker;

    private View selectedBackground;

    private View todayBackground;


    public CheckInCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);

        today = new CalendarDate();
        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {

        CalendarDate date = day.getDate();
        renderToday(date);
        renderSelect(day.getState());
        renderMarker(day.getDate(),day.getState());
        super.refreshContent();
    }


    /**
     * The marker shows only for a date present in the mark map that is neither selected nor today.
     * A stored value of "0" leaves it enabled, and any other value disables it.
     */
    private void renderMarker(CalendarDate date, State state) {
        if (Utils.loadMarkData().containsKey(date.toString())) {
            if (state != State.SELECT &&
                    !date.toString().equals(today.toString())){
                marker.setVisibility(VISIBLE);
                String result = Utils.loadMarkData().get(date.toString());

                if(result.equals("0")){
                    marker.setEnabled(true);
                }else {
                    marker.setEnabled(false);
                }
            }else{
                marker.setVisibility(GONE);
            }
        } else {
            marker.setVisibility(GONE);
        }
    }

    /**
     * Runs after renderToday and overrides its colour. Today stays blue only while selected;
     * unselected in the current month, it falls back to dark grey. Days of the previous or next
     * month get white text and no background.
     */
    private void renderSelect(State state) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            if (day.getDate().equals(today)) {
                dateTv.setTextColor(getResources().getColor(R.color.col_5282ea));
            } else {
                dateTv.setTextColor(getResources().getColor(R.color.col_333333));
            }

        } else {
            if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                selectedBackground.setVisibility(GONE);
                dateTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                selectedBackground.setVisibility(GONE);
                if (day.getDate().equals(today)) {
                    dateTv.setTextColor(getResources().getColor(R.color.col_333333));
                } else {
                    dateTv.setTextColor(getResources().getColor(R.color.col_333333));
                }
            }
        }
    }

    /**
     * Today shows the single character instead of a number, and any other day shows its day
     * number, e.g. "5". The today background is hidden in both branches.
     */
    private void renderToday(CalendarDate date) {
        if(date != null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                todayBackground.setVisibility(GONE);
                dateTv.setTextColor(getResources().getColor(R.color.col_5282ea));
            } else {
                dateTv.setText("" + date.day);
                todayBackground.setVisibility(GONE);
            }
        }
    }

    /**
     * Each call builds a separate cell with the same context and layout, and that cell captures
     * its own today.
     */
    @Override
    public IDayRenderer copy() {
        return new CheckInCustomDayView(context, layoutResource);
    }
}
