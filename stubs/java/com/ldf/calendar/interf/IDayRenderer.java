// Stand-in for the SuperCalendar library (com.ldf.calendar): renders one day cell of the
// calendar; copy() gives a fresh renderer for another cell.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    void refreshContent();

    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
