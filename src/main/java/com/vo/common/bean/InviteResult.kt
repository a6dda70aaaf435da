/*
 * Wraps one page of InviteInfo entries with total count, page count and page number.
 */
package com.vo.common.bean

import java.util.ArrayList

data class InviteResult(var total: Int,
                        var pages: Int,
                        var list: ArrayList<InviteInfo>,
                        var pageNum: Int)
