/*
 * Stand-in for ShareSDK's result listener (cn.sharesdk.framework.PlatformActionListener). A plain
 * stand-in for a host that is not rebuilt here.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of share(), authorize() or showUser(). The stand-in calls it on the main thread.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
