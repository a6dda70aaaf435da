/*
 * Holds nullable SubverterMap and VipGoodsInfo references, each defaulting to a fresh instance.
 */
package com.vo.common.bean

class OrderDatas {
    constructor(subverterMap: SubverterMap? = SubverterMap(), vipGoodsInfo: VipGoodsInfo? = VipGoodsInfo()) {
        this.subverterMap = subverterMap
        this.vipGoodsInfo = vipGoodsInfo
    }

    /**
     * Kotlin resolves OrderDatas() here rather than the defaulted constructor; the result is
     * identical.
     */
    constructor(){
        subverterMap = SubverterMap()
        vipGoodsInfo = VipGoodsInfo()
    }
    var subverterMap:SubverterMap?
    var vipGoodsInfo: VipGoodsInfo?
}
