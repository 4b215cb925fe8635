/*
 * Stand-in for ShareSDK's QQ platform class (cn.sharesdk.tencent.qq.QQ). A plain stand-in for a host that is
 * not rebuilt here: only the platform name that the app passes to ShareSDK.getPlatform(String).
 */
package cn.sharesdk.tencent.qq;

/**
 * Name of the QQ platform, as ShareSDK.getPlatform(String) takes it.
 */
public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
