/*
 * Bundles today's remaining arena attempts, a description text and the full list of rank tiers.
 */
package com.vo.common.bean

data class ArenaInfo (
    var times: ArenaTimesInfo,//今日竞技场剩余次数信息
    var intro: String,//描述
    var duanlist: ArrayList<ArenaHonorInfo>,//段位列表
)
