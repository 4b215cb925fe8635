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
     * "1.2.3" gives 123: the digits of the version name in order, 0 when there are none.
     */
    public static int getVersionNum(String versionName) {
        if (versionName == null) {
            return 0;
        }
        String digits = versionName.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
