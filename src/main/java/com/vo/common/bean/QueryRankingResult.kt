/*
 * One page of RankingInfo entries with paging counts; selfRankInfo may be null.
 */
package com.vo.common.bean

import java.util.ArrayList

data class QueryRankingResult (
    var total: Int,
    var pages: Int,
    var selfRankInfo: RankingInfo?,
    var list: ArrayList<RankingInfo>,
    var pageNum: Int
)
