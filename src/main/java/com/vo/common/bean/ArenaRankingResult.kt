/*
 * Holds one page of arena ranking rows with paging totals, plus a separate selfRankInfo row of the
 * same shape.
 */
package com.vo.common.bean

data class ArenaRankingResult (
    var total: Int,//总条目
    var pages: Int,//总分页
    var selfRankInfo: ArenaRankingInfo,
    var list: ArrayList<ArenaRankingInfo>,//排名列表
    var pageNum: Int,//页码
    )
