package com.zalravia.one.bean;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back after a payment (keys resultStatus, result, memo),
 * read by the pay handlers: resultStatus "9000" is a success, result the signed answer to check.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
