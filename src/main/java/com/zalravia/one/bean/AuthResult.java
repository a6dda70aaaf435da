/*
 * Copies the three known keys of the raw map into fields and ignores any other key, then scans the
 * result text for the result_code pair. A null map leaves every field null, and the getters just
 * return the fields.
 */
package com.zalravia.one.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map the Alipay authorization call hands back (keys resultStatus, result, memo). The
 * result text is "key=value&key=value..."; its result_code ("200" on success) is read from it,
 * with surrounding quotes removed when removeBrackets is set.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
        if (result != null) {
            // Splits on & only. Each part that starts with result_code overwrites the one before,
            // so the last such part wins.
            for (String part : result.split("&")) {
                if (part.startsWith("result_code")) {
                    resultCode = value(part, removeBrackets);
                }
            }
        }
    }

    private static String value(String part, boolean removeBrackets) {
        // Takes everything after the first '='. With no '=', indexOf gives -1 and the whole part
        // is kept. With removeBrackets, result_code="200" gives 200.
        String value = part.substring(part.indexOf('=') + 1);
        // The length check keeps a lone quote character as it is, because that single character
        // both starts and ends with a quote.
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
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
