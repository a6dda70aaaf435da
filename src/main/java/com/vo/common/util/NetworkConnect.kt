package com.vo.common.util

import com.zalravia.common.CommonApplication
import com.zalravia.common.util.NetworkUtils

/** True when the device has a connected network. */
fun isNetworkConnect(): Boolean = NetworkUtils.isConnected(CommonApplication.getApplicationContext())

/** A mainland mobile number (the same rule as String.isMobileNO). */
fun isMobile(mobile: String?): Boolean = mobile?.isMobileNO() ?: false
