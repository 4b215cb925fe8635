// Stand-in for the SuperCalendar library (com.ldf.calendar): the shared map of marked days,
// keyed by CalendarDate.toString(); callers put their marks into it.
package com.ldf.calendar;

import java.util.HashMap;

public final class Utils {
    private static final HashMap<String, String> MARK_DATA = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return MARK_DATA;
    }
}
