package com.vo.common.bean

import java.util.ArrayList

/**
 * 文件名：QueryWordResult
 * <p>
 * 描述： 查询单词返回实体
 */

data class QueryWordResult(
        var total: Int,
        var pages: Int,
        var list: ArrayList<WordInfo>?,
        var pageNum: Int
)
