/*
 * One page of TaskInfo entries with total, pages and pageNum paging values.
 */
package com.vo.common.bean

import java.util.ArrayList

data class QueryTaskInfo(
    var total: Int,
    var pages: Int,
    var list: ArrayList<TaskInfo>,
    var pageNum: Int

)
