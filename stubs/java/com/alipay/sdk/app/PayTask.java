/*
 * Stand-in for the Alipay SDK's pay entry (com.alipay.sdk.app.PayTask), the billing host reached
 * from the order screens. A plain stand-in for a host that is not rebuilt here: it never pays.
 * payV2 answers resultStatus "6001" (the payment was not completed) for every order, so an order
 * stays unpaid and nothing is credited. Only a test may make it answer paid ("9000"), by setting
 * resultStatus from code among the tests; even then the server is not told, so the order stays
 * unpaid there.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an Alipay order string.
 */
public class PayTask {

    /** The status payV2 answers: "6001", not paid. Set only by tests. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers the pay result as the SDK does: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "支付未完成");
        return result;
    }
}
