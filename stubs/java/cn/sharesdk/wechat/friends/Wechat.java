/*
 * Stand-in for ShareSDK's WeChat friends platform class (cn.sharesdk.wechat.friends.Wechat). A plain stand-in for a host that is
 * not rebuilt here: only the platform name that the app passes to ShareSDK.getPlatform(String).
 */
package cn.sharesdk.wechat.friends;

/**
 * Name of the WeChat friends platform, as ShareSDK.getPlatform(String) takes it.
 */
public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
