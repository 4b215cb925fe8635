/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), the third-party sign-in and share
 * service. A plain stand-in for a host that is not rebuilt here: no QQ, WeChat or Weibo client is
 * on this device, so every platform it hands out reports that to its listener (see Platform).
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: hands out one Platform per name, never null.
 */
public final class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    /**
     * The same Platform object is returned for the same name, so a listener set on it stays.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
