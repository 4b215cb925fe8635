package com.talrivel.shanda.util;

import android.net.Uri;

import com.talrivel.shanda.app.DemoApplication;

/**
 * Image URIs for SimpleDraweeView: an online picture by URL, or a local drawable by id.
 */
public class UriUtils {

    public static Uri getUri(int type, Object value) {
        if (type == Constant.LOCALRESOURCE) {
            return Uri.parse("res://" + DemoApplication.getAppContext().getPackageName() + "/" + value);
        }
        return Uri.parse(String.valueOf(value));
    }
}
