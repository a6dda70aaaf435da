package com.vo.common.bean.exception

/**
 * @Description:提示VIP领取信息
 */

data class ExchangeVipInfo(
    var msg: String,

    var vipdays:Int
)
