package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * A course coupon.
 */
class CourseCouponBean : Serializable
