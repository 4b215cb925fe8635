/*
 * Stand-in for the WeChat SDK's pay request (com.tencent.mm.opensdk.modelpay.PayReq), part of the
 * billing host reached from the order screens. A plain stand-in: see WXAPIFactory.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The values of a WeChat pay request, as the server issued them.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
