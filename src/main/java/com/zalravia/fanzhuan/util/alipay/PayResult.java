/*
 * The result map the Alipay SDK hands back after a payment: its status code ("9000" = paid) and
 * the signed result text that the server checks.
 */
package com.zalravia.fanzhuan.util.alipay;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
