package com.zalravia.one.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay authorization: its status code ("9000" is done) and, from the result
 * text ("key=value&key=value"), the result code ("200" is granted) and the auth code.
 * removeBrackets strips the quotes around the values.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String value = pair.substring(eq + 1);
                if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                String key = pair.substring(0, eq);
                if (key.equals("result_code")) {
                    resultCode = value;
                } else if (key.equals("auth_code")) {
                    authCode = value;
                }
            }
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

    public String getAuthCode() {
        return authCode;
    }
}
