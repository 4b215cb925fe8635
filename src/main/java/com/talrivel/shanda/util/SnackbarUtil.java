package com.talrivel.shanda.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short snackbars in the app's colours: type 1 is information (blue), any other an alert (red).
 */
public class SnackbarUtil {

    public static Snackbar ShortSnackbar(View view, String message, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(type == 1 ? Color.parseColor("#4587F8") : Color.parseColor("#f40002"));
        return snackbar;
    }
}
