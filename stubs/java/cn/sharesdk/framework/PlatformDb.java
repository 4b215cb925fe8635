/*
 * Stand-in for ShareSDK's per-platform account store (cn.sharesdk.framework.PlatformDb). A plain
 * stand-in for a host that is not rebuilt here: no sign-in ever succeeds on this device, so nothing
 * is stored and every getter returns null.
 */
package cn.sharesdk.framework;

/**
 * The signed-in account of one platform. Empty: every getter returns null.
 */
public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
