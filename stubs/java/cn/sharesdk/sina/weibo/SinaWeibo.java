/*
 * Stand-in for ShareSDK's Sina Weibo platform class (cn.sharesdk.sina.weibo.SinaWeibo). A plain stand-in for a host that is
 * not rebuilt here: only the platform name that the app passes to ShareSDK.getPlatform(String).
 */
package cn.sharesdk.sina.weibo;

/**
 * Name of the Sina Weibo platform, as ShareSDK.getPlatform(String) takes it.
 */
public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
