/*
 * Lets an adapter's item binding be supplied as a lambda: conver stores the block, and convert
 * forwards each holder and item to it.
 */
package com.zalravia.common.base.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseItemDraggableAdapter

/**
 * @description:android recycleview adapter自定义DSL
 *@param [layoutResId] 记录布局
 *@param [data] data数据
 */
class DefultRcvAdapterDSL<T>(layoutResId: Int, data: List<out T>) :
    MyBaseItemDraggableAdapter<T, BaseViewHolder>(layoutResId, data) {

    /**
     * Null until conver is called, and while it is null convert binds nothing.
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
