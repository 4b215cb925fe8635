/*
 * Stand-in for ShareSDK's platform object (cn.sharesdk.framework.Platform), the third-party
 * sign-in and share service. A plain stand-in for a host that is not rebuilt here: no QQ, WeChat or
 * Weibo client is on this device, so isClientValid() is false, and share(), authorize() and
 * showUser() report an error to the listener, posted to the main thread as a real SDK callback
 * arrives. The action argument of the callbacks is 1 for authorize, 2 for showUser and 3 for share.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One sign-in or share platform, named by the NAME constant of its class (QQ.NAME, Wechat.NAME...).
 */
public class Platform {

    /** Share type for a web page link (title, text, image and URL). */
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 2;
    private static final int ACTION_SHARE = 3;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * False: no client app of any platform is installed on this device.
     */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Whether sign-in may skip the client app (SSO) for a web page. Neither exists here: no effect.
     */
    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Nothing is stored, so there is nothing to remove.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void authorize() {
        reportNoClient(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        reportNoClient(ACTION_USER_INFO);
    }

    public void share(ShareParams params) {
        reportNoClient(ACTION_SHARE);
    }

    private void reportNoClient(int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        final Throwable error = new IllegalStateException("此设备没有安装" + name + "客户端");
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, action, error));
    }

    /**
     * What to share. The values are kept; nothing is sent anywhere.
     */
    public static class ShareParams {

        private final HashMap<String, Object> values = new HashMap<>();

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setLcCreateAt(String createAt) {
            values.put("lcCreateAt", createAt);
        }

        public void setLcDisplayName(String displayName) {
            values.put("lcDisplayName", displayName);
        }

        public void setLcSummary(String summary) {
            values.put("lcSummary", summary);
        }

        public void setLcUrl(String url) {
            values.put("lcUrl", url);
        }

        public void setLcObjectType(String objectType) {
            values.put("lcObjectType", objectType);
        }
    }
}
