package com.zalravia.common.http.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * In-memory cookies, one per name, domain and path: a newer cookie replaces the one it matches.
 */
class SetCookieCache : Iterable<Cookie> {

    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            cookies[key(cookie)] = cookie
        }
    }

    fun removeAll(old: Collection<Cookie>) {
        for (cookie in old) {
            cookies.remove(key(cookie))
        }
    }

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()

    companion object {
        fun key(cookie: Cookie): String =
            (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
    }
}
