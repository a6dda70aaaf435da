package com.zalravia.one.bean;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back after an authorization (keys resultStatus, result,
 * memo). result is a "key=value&key=value" string; resultCode is its result_code, with the
 * surrounding quotes or braces taken off when removeBrackets is set ("200" is a success).
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) return;
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0 || !pair.substring(0, eq).equals("result_code")) continue;
            String value = pair.substring(eq + 1);
            if (removeBrackets) value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            resultCode = value;
        }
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

    public String getResultCode() {
        return resultCode;
    }
}
