package com.vo.common.util

/** isNetworkConnect() read as a property. */
val isNetworkConnect: Boolean
    get() = isNetworkConnect()
