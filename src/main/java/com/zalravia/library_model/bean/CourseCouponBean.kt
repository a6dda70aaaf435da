package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A course coupon.
 */
data class CourseCouponBean(
    var price: String = "",
    var detail: String = "",
    var iconUrl: String = "",
    var routeUrl: String? = null
) : Serializable
