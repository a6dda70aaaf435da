/*
 * Describes one arena rank tier (level, stars, icon, experience cap), with nextId linking to the
 * following tier.
 */
package com.vo.common.bean

data class ArenaHonorInfo (
    var level: Int,//段位等级
    var maxExp: Int,//当前段位达到下一段位最大经验值
    var icon: String,//多段位icon
    var starts: Int,//几星
    var duanName: String,//XXX段位
    var jjcExp: Int,//竞技场积分
    var duanId: Int,//段位ID
    var nextId: Int,//下一段位
)
