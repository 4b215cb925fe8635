/*
 * Stand-in for ShareSDK's QZone platform class (cn.sharesdk.tencent.qzone.QZone). A plain stand-in for a host that is
 * not rebuilt here: only the platform name that the app passes to ShareSDK.getPlatform(String).
 */
package cn.sharesdk.tencent.qzone;

/**
 * Name of the QZone platform, as ShareSDK.getPlatform(String) takes it.
 */
public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
