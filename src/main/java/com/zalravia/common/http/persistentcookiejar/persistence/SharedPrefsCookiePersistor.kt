/*
 * Turns cookies into preference entries and back: saveAll and removeAll batch their changes into
 * one apply, and loadAll rebuilds every stored cookie, so save and removal must use the same key.
 */
package com.zalravia.common.http.persistentcookiejar.persistence

import android.content.Context
import com.zalravia.common.http.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Stores persistent cookies in SharedPreferences, each under its SetCookieCache key as
 * "<url>\n<Set-Cookie header text>", and parses them back.
 */
class SharedPrefsCookiePersistor(context: Context) {

    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> {
        val result = ArrayList<Cookie>()
        // Entries that are not strings, lack the newline, or hold an unparsable URL or cookie text
        // are skipped, so the load does not fail.
        for (value in prefs.all.values) {
            val text = value as? String ?: continue
            val parts = text.split("\n", limit = 2)
            if (parts.size != 2) continue
            val url = HttpUrl.parse(parts[0]) ?: continue
            Cookie.parse(url, parts[1])?.let { result.add(it) }
        }
        return result
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            // The URL rebuilt from scheme, domain and path is what Cookie.parse later checks the
            // cookie against.
            val url = (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path()
            editor.putString(SetCookieCache.key(cookie), url + "\n" + cookie.toString())
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.remove(SetCookieCache.key(cookie))
        }
        editor.apply()
    }
}
