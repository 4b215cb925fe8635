package com.talrivel.shanda.util;

import android.widget.Toast;

import com.talrivel.shanda.app.DemoApplication;

/**
 * Toasts on the application context, for code that has no screen at hand.
 */
public class ToastUtil {

    public static void show(String msg, int duration) {
        Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }
}
