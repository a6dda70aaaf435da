/*
 * Multi-type adapter whose item binding is supplied as a lambda through conver, with view types
 * registered from a map.
 */
package com.zalravia.common.base.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalravia.common.base.MyBaseMultiItemQuickAdapter

/**
 * @description:android recycleview adapter自定义MultiItemEntity DSL
 *@param [data] data数据
 */
class MultiItemEntityRcvAdapterDSL<T: MultiItemEntity>( data: MutableList<out T>) :
    MyBaseMultiItemQuickAdapter<T, BaseViewHolder>(data as MutableList<T>?){
    /**
     * Registers each map key as a view type, paired with the layout id stored as its value.
     */
    constructor(itemTypeMap: HashMap<Int,Int>,data: MutableList<out T>) : this(data) {
        for (key in itemTypeMap.keys) {
            val value = itemTypeMap[key]!!
            addItemType(key,value)
        }
    }
    /**
     * Null until conver sets it, and until then convert binds nothing.
     */
    var mConvertCallback:((helper:BaseViewHolder,item:T)->Unit)? = null

    override fun convert(helper: BaseViewHolder, item: T) {
        mConvertCallback?.invoke(helper, item)
    }
    /**
     * dsl回调
     */
    fun conver(back: (helper:BaseViewHolder,item:T)->Unit){
        mConvertCallback =back
    }

}
