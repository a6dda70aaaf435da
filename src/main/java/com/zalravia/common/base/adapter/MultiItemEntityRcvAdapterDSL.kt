/*
 * Multi-type adapter whose item binding is supplied as a lambda through conver, with view types
 * registered from a map.
 */
package com.zalravia.common.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalravia.common.base.MyBaseMultiItemQuickAdapter

/**
 * @description:android recycleview adapter自定义MultiItemEntity DSL
 *@param [data] data数据
 */
class MultiItemEntityRcvAdapterDSL<T: MultiItemEntity>( data: List<out T>) :
    MyBaseMultiItemQuickAdapter<T, BaseViewHolder>(data as MutableList<T>?){
    /**
     * Registers each map key as a view type, paired with the layout id stored as its value.
     */
    constructor(itemTypeMap: HashMap<Int,Int>,data: List<out T>) : this(data) {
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

/*
 * Extension functions that build BaseQuickAdapter instances from a single layout or an item-type
 * map, attach them to a RecyclerView or ViewPager2, and read them back. In each builder the
 * configuration lambda runs on the new adapter before it is attached, so its settings are in place
 * before the first bind.
 */
/**
 * 单布局，DSL风格
 * @param layoutResId 布局id
 * @param init 布局配置
 */
fun <T> RecyclerView.setQuickAdapterDSL(
    layoutResId: Int,
    data: List<T>,
    init: DefultRcvAdapterDSL<T>.() -> Unit
): BaseQuickAdapter<*, *> {
    val adapter = DefultRcvAdapterDSL(layoutResId, data).apply(init)
    adapter.bindToRecyclerView(this)
    adapter.disableLoadMoreIfNotFullPage()
    return adapter
}

/**
 * 多布局，DSL风格
 */
/**
 * 初始化多布局配置（实现MultiItemEntity接口）
 * @param itemTypeMap 多布局id配置（HashMap<Int, Int>）
 * @param init 每个布局id及监听
 */
fun <T : MultiItemEntity> RecyclerView.setMultiItemQuickAdapter(
    data: List<T>,
    isNeedBindRev: Boolean? = true,
    itemTypeMap: HashMap<Int, Int>.() -> Unit = {},
    init: MultiItemEntityRcvAdapterDSL<T>.() -> Unit = {}
): BaseQuickAdapter<*, *> {
    // The caller's lambda fills a new map, which is then passed to the adapter.
    val map = hashMapOf<Int, Int>().apply(itemTypeMap)
    val adapter = MultiItemEntityRcvAdapterDSL(map, data).apply(init)
    // A null flag counts as false, so the adapter is only assigned and is not bound through
    // bindToRecyclerView.
    if (isNeedBindRev == true) {
        adapter.bindToRecyclerView(this)
    } else {
        this.adapter = adapter
    }
    //  主要用于没有分页加载功能布局，根据展示的数量方向判断是否关闭加载控件的展示
    adapter.disableLoadMoreIfNotFullPage()
    return adapter
}

/**
 * 获取当前设置的BaseQuickAdapter，不是则返回null
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.getBaseQuickAdapter(): BaseQuickAdapter<T, BaseViewHolder>? {
    if (adapter is BaseQuickAdapter<*, *>) {
        // Only the raw adapter class is checked; T is erased at runtime, so a wrong T shows up
        // later as a ClassCastException when items are read.
        return adapter as BaseQuickAdapter<T, BaseViewHolder>
    }
    return null
}

/**
 * 获取当前设置的BaseQuickAdapter，不是则返回null
 */
@Suppress("UNCHECKED_CAST")
fun <T> ViewPager2.getBaseQuickAdapter(): BaseQuickAdapter<T, BaseViewHolder>? {
    if (adapter is BaseQuickAdapter<*, *>) {
        return adapter as BaseQuickAdapter<T, BaseViewHolder>
    }
    return null
}

/**
 * ViewPager2单布局，DSL风格
 */
fun <T> ViewPager2.setQuickAdapterDSL(
    layoutResId: Int,
    data: List<T>,
    init: DefultRcvAdapterDSL<T>.() -> Unit
): BaseQuickAdapter<*, *> {
    val adapter = DefultRcvAdapterDSL(layoutResId, data).apply(init)
    // Unlike the RecyclerView builder, this one does not bind through bindToRecyclerView and does
    // not change load-more.
    this.adapter = adapter
    return adapter
}

/**
 * ViewPager2页面切换监听，DSL风格
 */
fun ViewPager2.registerOnPageChangeCallbackDSL(init: ViewPageChangeCallbackDSL.() -> Unit) {
    val callback = ViewPageChangeCallbackDSL()
    // The lambdas are stored before registration, so the first page events already reach them.
    callback.init()
    registerOnPageChangeCallback(callback)
}
