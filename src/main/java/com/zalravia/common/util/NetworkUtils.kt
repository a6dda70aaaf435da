/*
 * Reads the capabilities of the active network from ConnectivityManager to tell whether it can
 * reach the internet and whether it runs over cellular; when no capabilities come back, both
 * isConnected and isMobile report false.
 */
package com.zalravia.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Connectivity of the device. */
object NetworkUtils {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // The internet capability means the network is meant to reach the internet, not that
        // access has been validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNotConnected(context: Context): Boolean = !isConnected(context)

    /** Connected over the mobile (cellular) network. */
    @JvmStatic
    fun isMobile(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
