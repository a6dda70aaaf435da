package com.vo.common.bean

import java.util.ArrayList

/**
 * 文件名：RankingListInfo
 * <p>
 * 描述： 排行列表
 */

data class RankingListInfo(
    var total: Int,
    var pages: Int,
    var selfRankInfo: RankingInfo,
    var list: ArrayList<RankingInfo>,
    var pageNum: Int
)
