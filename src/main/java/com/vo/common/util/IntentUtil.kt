/*
 * Extension functions that read a launch argument from an Intent by falling back through the
 * extras, then a Bundle extra named "options", and, for strings and ints, the query of an
 * ACTION_VIEW data URI. Each step runs only when the earlier one yields the empty value.
 */
package com.vo.common.util

import android.content.Intent
import android.text.TextUtils
import java.io.Serializable

fun Intent.getIntentStingValue(key: String): String {
    var value: String = getStringExtra(key) ?: ""
    // 判断key是否存在于extras，存在则返回对应的值，不存则反回""
    if (TextUtils.isEmpty(value)) {
        val bundle = this.getBundleExtra("options")
        value = bundle?.getString(key, "") ?: ""
    }
    //兼容url为xxx://xxxx?key=value
    if (TextUtils.isEmpty(value)) {
        if (Intent.ACTION_VIEW == action) {
            val uri = data
            if (uri != null) {
                value = uri.getQueryParameter(key) ?: ""
            }
        }
    }
    return value
}

fun Intent.getIntentIntegerValue(key: String): Int {
    // -1 marks a missing value, so a real -1 in the extras also falls through. In options the
    // value is read as a string and parsed, and unparsable text leaves -1.
    var value = this.getIntExtra(key, -1)
    // 未在extras中取到时，从"options"中读取，取不到则为-1
    if (value == -1) {
        val bundle = this.getBundleExtra("options");
        var strValue = bundle?.getString(key, "-1")
        try {
            value = if (strValue != null) Integer.parseInt(strValue) else -1;
        } catch (e: NumberFormatException) {
            e.printStackTrace();
        }
    }
    //兼容url为xxx://xxxx?tab=1
    if (value == -1) {
        if (Intent.ACTION_VIEW == action) {
            val uri = data
            if (uri != null) {
                try {
                    value = uri.getQueryParameter(key)?.toInt() ?: -1
                } catch (e: NumberFormatException) {
                    e.printStackTrace();
                }
            }
        }
    }
    return value
}

fun Intent.getIntentBooleanValue(key: String): Boolean {
    var value = this.getBooleanExtra(key, false)
    // 未在extras中取到时，从"options"中读取，取不到则为false
    if (!value) {
        val bundle = this.getBundleExtra("options");
        var strValue = bundle?.getString(key, "false")
        // A stored false looks the same as a missing key. In options, only text equal to "true",
        // ignoring case, gives true.
        value = strValue?.toBoolean() ?: false
    }
    return value
}

fun Intent.getIntentSerializableValue(key: String): Serializable? {
    var data = this.getSerializableExtra(key)
    if (data == null) {
        val bundle = this.getBundleExtra("options");
        data = bundle?.getSerializable(key)
    }
    return data

}
