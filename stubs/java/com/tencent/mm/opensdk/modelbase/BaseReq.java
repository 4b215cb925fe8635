/*
 * Stand-in for the WeChat SDK's request base (com.tencent.mm.opensdk.modelbase.BaseReq), part of
 * the billing host reached from the order screens. A plain stand-in: see WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to the WeChat client.
 */
public abstract class BaseReq {
}
