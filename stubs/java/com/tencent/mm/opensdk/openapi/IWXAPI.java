/*
 * Stand-in for the WeChat SDK's API (com.tencent.mm.opensdk.openapi.IWXAPI), part of the billing
 * host reached from the order screens. A plain stand-in: see WXAPIFactory.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Talks to the WeChat client.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
