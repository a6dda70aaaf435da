/*
 * Holds one user's profile, points, VIP status, daily practice counters, challenge progress and
 * arena honor record as mutable fields, with a no-argument constructor that builds a placeholder
 * instance.
 */
package com.vo.common.bean

/**
 * As a data class, equality, hashCode and copy cover all these properties; copy is shallow, so
 * inters and duanInfo stay shared.
 */
data class UserInfo(
        var id: Int,                 //用户ID
        var score: Long,             //积分，分数
        var headImg: String,         //头像
        var everydayCount: Int,      //上期玩过的情景数
        var inters: ArrayList<IntersInfo>,
        var userNo: String,          //用户编号
        var nickname: String,        //昵称
        var mobile: String,          //手机号
        var vipType: Int,             //用户类型 是否是VIP用户或者即将过期用户？ 0:非VIP用户，5:体验VIP，1:VIP用户，2:即将过期VIP用户，3:流失用户
        var isnew: Int,     //是否是新用户：1:是，0:否
        var bindWxFlag: Int,    // 1:绑定微信  0 手机号
        var vipDeadline: Long,    // 会员过期日

        var hasCount: Int, //看剩余的次数
        var todayCount: Int, //今日已练过几次
        var todayExtraCount: Int, //可以额外练的次数
        var todayFreeCount: Int, //今日常规剩余的免费试用次数
        var vipflag: Int,        //是否用户是vip：0:非vip,1:vip，用于判断会员详情
        var userType: Int,        //用户角色 1:新用户，2:高频用户（一个月练10次以上），3中频用户（一个月内练3-9次），4:低频用户（一个月内练0-2次）
        var hardType: Int,        //难度 1:对应初级，2:对应中级，3:对应高级
        var oneCoin: Int,
        var oneScore: Long,
        var nextOneScore: Long,
        var commend: Int,        // 是否有资格推荐 1 有 0 无
        var stage: String,       // 当前闯关关卡
        var hard: String,        // 当前闯关难度

        var flippedVipFlag: Int, //是否是翻转卡会员
        var invited: Int,   // 是否接受过邀请 0 为接受过 1 未接受过
        var duanInfo: ArenaHonorInfo
) {
    /**
     * Values go by position: -1 fills id, score, everydayCount and vipType through vipflag,
     * outside their listed codes; userType onward gets 0, strings stay empty.
     */
    constructor() : this( -1, -1, "", -1, ArrayList(), "", "",
            "", -1, -1, -1, -1,  -1, -1, -1, -1, -1, 0, 0,
            0, 0, 0, 0, "",
            "", 0,0, ArenaHonorInfo(0, 0, "", 0, "", 0, 0, 0)
    )
}
