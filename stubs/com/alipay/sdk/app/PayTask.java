/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), a billing service that is not to be had
 * here. It never takes a payment: every order is answered as unpaid, with resultStatus 6001
 * (cancelled by the user), never 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
