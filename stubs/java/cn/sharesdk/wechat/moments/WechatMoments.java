/*
 * Stand-in for ShareSDK's WeChat Moments platform class (cn.sharesdk.wechat.moments.WechatMoments). A plain stand-in for a host that is
 * not rebuilt here: only the platform name that the app passes to ShareSDK.getPlatform(String).
 */
package cn.sharesdk.wechat.moments;

/**
 * Name of the WeChat Moments platform, as ShareSDK.getPlatform(String) takes it.
 */
public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
