package com.talrivel.shanda.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version, and versions as comparable numbers.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * "1.2.3" gives 1002003: major, minor and patch (the digits of each part) a thousand apart,
     * a missing part 0, so "1.1" (1001000) is above "1.0.0" (1000000).
     */
    public static int getVersionNum(String versionName) {
        String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
        int num = 0;
        for (int i = 0; i < 3; i++) {
            String digits = i < parts.length ? parts[i].replaceAll("[^0-9]", "") : "";
            num = num * 1000 + (digits.isEmpty() ? 0 : Integer.parseInt(digits));
        }
        return num;
    }
}
