package com.talrivel.shanda.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations and lesson times as the screens show them.
 */
public class TimeUtils {

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formateDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Milliseconds as whole seconds.
     */
    public static int formateMills(int millis) {
        return millis / 1000;
    }

    /**
     * A lesson's time range, "MM月dd日 HH:mm-HH:mm" from two "yyyy-MM-dd HH:mm:ss" times; the
     * start alone when the end cannot be read, and "" when neither can.
     */
    public static String getTimeType(String start, String end) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date startDate;
        try {
            startDate = in.parse(start);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        String text = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(startDate);
        try {
            return text + "-" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(in.parse(end));
        } catch (ParseException | NullPointerException e) {
            return text;
        }
    }
}
