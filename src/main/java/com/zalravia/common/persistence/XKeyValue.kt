/*
 * Wraps one private preferences file with typed getters and setters whose writes are applied
 * asynchronously.
 */
package com.zalravia.common.persistence

import android.content.Context
import android.content.SharedPreferences
import com.zalravia.common.CommonApplication

/**
 * App-wide key-value store (keys in [Key]) kept in SharedPreferences.
 */
object XKeyValue {

    private const val NAME = "x_key_value"

    /**
     * Looked up from the application context on each access, so the store works only once that
     * context is available.
     */
    private val prefs: SharedPreferences
        get() = CommonApplication.getApplicationContext()
            .getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String = ""): String =
        prefs.getString(key, defValue) ?: defValue

    /**
     * A null value removes the key, after which getString returns the default.
     */
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getInt(key: String, defValue: Int = 0): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
