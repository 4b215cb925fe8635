package com.talrivel.shanda.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date checks on "yyyy-MM-dd HH:mm:ss" strings.
 */
public class AppUtils {

    /**
     * True when begin <= now <= end; false when a date cannot be read.
     */
    public static boolean isInDate(String now, String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long time = format.parse(now).getTime();
            return time >= format.parse(begin).getTime() && time <= format.parse(end).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
