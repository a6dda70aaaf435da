/*
 * Describes one VIP card offer; every field is nullable with a default, so callers may omit any
 * argument.
 */
package com.vo.common.bean

class VipGoodsInfo(
        var vipCardDesc: String? = "",
        var vipCardDisplayLable: String? = "",          //倒计时（固定字段order_expired_text）
        var vipCardDisplayName: String? = "",
        var vipCardNo: String? = "",
        var vipCardOriginalPrice: Int? = 0,
        var vipCardSellPrice: Int? = 0,
        var vipEffectiveDate: Int? = 0
)
