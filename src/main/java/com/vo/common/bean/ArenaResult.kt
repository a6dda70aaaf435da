package com.vo.common.bean

/** 对战结果 */
data class ArenaResult(
    var result: String,
    var coin: Int,
    var exp: Int,
    var pre: ArenaHonorInfo,
    var after: ArenaHonorInfo,
)
