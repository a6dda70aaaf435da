/*
 * Carries one page of a paged list with its page totals.
 */
package com.vo.common.bean

import java.util.ArrayList

data class BaseListResponse<T>(
    var total: Int,
    var pages: Int,
    var list: ArrayList<T>,
    var pageNum: Int
)
