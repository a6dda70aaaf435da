package com.zalravia.common.util

/** Which page of a paged list has arrived: the first, a middle one, or the last. */
object PagingUtil {
    enum class PagingType { LoadFirst, Loading, LoadEnd }

    fun getPagingType(pageNum: Int, pages: Int): PagingType = when {
        pageNum <= 1 -> PagingType.LoadFirst
        pageNum >= pages -> PagingType.LoadEnd
        else -> PagingType.Loading
    }
}
