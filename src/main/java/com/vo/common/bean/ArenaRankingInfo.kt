/*
 * One arena leaderboard row, giving a challenger's identity, avatar, tier name and stars, current
 * experience and rank position.
 */
package com.vo.common.bean

data class ArenaRankingInfo (
    var level: Int,//挑战者角色等级
    var duanId: Int,//所在段位ID(选手)
    var duanName: String,//所在段位项目名称
    var duanStar: Int,
    var duid: Int,//挑战者ID
    var exp: Int,//当前经验值(选手)
    var headImg: String,//挑战者角色头像
    var icon: String,//图片ICON
    var nickname: String,//选手名称
    var rank: Int,//挑战者排名
    var userNo: String,
)
