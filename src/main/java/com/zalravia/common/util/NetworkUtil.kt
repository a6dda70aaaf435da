/*
 * Answers questions about the device's connection through ConnectivityManager and edits URL query
 * strings. The connected checks read the active NetworkInfo and need both isConnected and a
 * CONNECTED state. The usability check asks for the validated capability. getNetworkType maps the
 * active network to a NETTYPE constant or 0. The two replaceParam overloads rewrite or append
 * key=value pairs by plain string search, and the map version runs the single-pair steps once per
 * entry.
 */
package com.zalravia.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.text.TextUtils
import com.zalravia.common.CommonApplication

object NetworkUtil {

    /**
     * 判断是否有网络链接
     */
    fun isNetworkConnected(context: Context): Boolean {
        val networkInfo =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // No active network yields false.
        return networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED
    }

    fun isNetworkConnected(): Boolean {
        // Takes the application context from CommonApplication; the !! throws if it is null.
        val networkInfo =
            (CommonApplication.getApplicationContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED
    }

    /**
     * 判断网络是否可用
     *
     * 如果连接上一个WiFi但WiFi不可用，可以通过NetworkCapabilities#hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)来判断
     */
    fun isNetSystemUsable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        // A null capabilities object counts as not usable.
        return if (networkCapabilities != null) networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) else false
    }

    val NETTYPE_WIFI = 0x01
    val NETTYPE_CMWAP = 0x02
    val NETTYPE_CMNET = 0x03

    /**
     * 获取网络类型
     */
    fun getNetworkType(context: Context): Int {
        // Stays 0 when there is no active network, for types other than Wi-Fi and mobile, and for
        // mobile with empty extraInfo.
        var netType = 0
        val manager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info == null) {
            return netType
        }
        when (info.type) {
            ConnectivityManager.TYPE_WIFI -> {
                netType = NETTYPE_WIFI
            }

            ConnectivityManager.TYPE_MOBILE -> {
                val extraInfo = info.extraInfo
                if (!TextUtils.isEmpty(extraInfo)) {
                    // The comparison ignores case through lowercase(). Any other non-empty
                    // extraInfo on mobile gives NETTYPE_CMWAP.
                    if (extraInfo!!.lowercase() == "cmnet") {
                        netType = NETTYPE_CMNET
                    } else {
                        netType = NETTYPE_CMWAP
                    }
                }
            }
        }
        return netType
    }


    /**
     * 替换param的值，没有则添加
     * eg:链接为 www.baidu.com/index?from=0&to=100,则可以传入from,1，表示新链接为www.baidu.com/index?from=1&to=100
     * 若传入abc,1 则新链接为www.baidu.com/index?from=0&to=100&abc=1
     *
     * @param url   链接
     * @param key   键值
     * @param value 新值
     * @return 替换后的链接
     */
    fun replaceParam(url: String, key: String, value: String): String {
        var url = url
        // A blank url or a blank value returns the url unchanged.
        if (url.isBlank()) return url
        if (value.isBlank()) return url
        val keyWithEquals = "$key="
        val index = indexOfParam(url, keyWithEquals)
        //不存在参数
        if (index == -1) {
            //不存在？
            url = if (!url.contains("?")) {
                "$url?$key=$value"
            } else {
                //存在？
                "$url&$key=$value"
            }
        } else {
            // Rebuilds the url as the text before the key, then key=value, then everything from
            // the next "&". For example, "a?from=0&to=100" with from and 1 gives
            // "a?from=1&to=100".
            val replace = java.lang.StringBuilder()
            //获取已存在的key前半段
            replace.append(url.substring(0, index))
            //追可变key
            replace.append(keyWithEquals)
            //追新value
            replace.append(value)
            //获取key后面的后半段
            val nextParamIndex = url.indexOf("&", index)
            // Without a later "&", the old value ran to the end and is dropped whole, so
            // "a?x=1&from=0" becomes "a?x=1&from=1".
            if (nextParamIndex != -1) {
                replace.append(url.substring(nextParamIndex))
            }
            url = replace.toString()
        }
        return url
    }


    /**
     * 替换param的值，没有则添加
     * eg:链接为 www.baidu.com/index?from=0&to=100,则可以传入from,1，表示新链接为www.baidu.com/index?from=1&to=100
     * 若传入abc,1 则新链接为www.baidu.com/index?from=0&to=100&abc=1
     */
    fun replaceParam(url: String, param: HashMap<String, String>): String {
        var newUrl = url
        val keys = param.keys
        // Keys are applied in HashMap iteration order, each one against the url as already
        // rewritten by earlier keys.
        for (k in keys) {
            if (newUrl.isBlank()) {
                continue
            }
            // Null or blank values leave that key out of the url.
            if (param[k].isNullOrBlank()) {
                continue
            }
            val keyWithEquals = "$k="
            val index = indexOfParam(newUrl, keyWithEquals)
            //不存在参数
            if (index == -1) {
                //不存在？
                newUrl = if (!newUrl.contains("?")) {
                    if (param[k] == null) {
                        "$newUrl?$k="
                    } else {
                        "$newUrl?$k=" + param[k]
                    }
                } else {
                    //存在？
                    if (param[k] == null) {
                        "$newUrl&$k="
                    } else {
                        "$newUrl&$k=" + param[k]
                    }
                }
            } else {
                val replace = java.lang.StringBuilder()
                //获取已存在的key前半段
                replace.append(newUrl.substring(0, index))
                //追可变key
                replace.append("$k=")
                //追新value
                if (param[k] == null) {
                    replace.append("")
                } else {
                    replace.append(param[k])
                }
                //获取key后面的后半段
                val nextParamIndex = newUrl.indexOf("&", index)
                if (nextParamIndex != -1) {
                    replace.append(newUrl.substring(nextParamIndex))
                }
                newUrl = replace.toString()
            }
        }
        return newUrl
    }

    private fun indexOfParam(url: String, keyWithEquals: String): Int {
        var i = url.indexOf(keyWithEquals)
        while (i > 0 && url[i - 1] != '?' && url[i - 1] != '&') {
            i = url.indexOf(keyWithEquals, i + 1)
        }
        return i
    }

}
