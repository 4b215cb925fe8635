// Stand-in for the calendarview library (com.haibin.calendarview): the vertical container that
// holds a CalendarView and the content below it. The original can fold the month to one week by
// dragging; here it stays a plain column.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
