package com.vo.common.util.date

/** Date patterns for DateUtil.getDate / getFormatDate. */
object DateStyle {
    const val YYYYMMDD = "yyyyMMdd"
    const val YYYY_MM_DD = "yyyy-MM-dd"
}
