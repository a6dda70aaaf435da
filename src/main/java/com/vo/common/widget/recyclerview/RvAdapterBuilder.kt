/*
 * Adds one item configuration per setup call to a single adapter, keyed by the item class; build
 * returns that same adapter instance.
 */
package com.vo.common.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

/**
 * DSL构造器
 */
class RvAdapterBuilder(val coroutineScope: CoroutineScope) {

    val adapter = RvAdapter()

    /**
     * Reified ITEM lets the item's class act as the key, and every provider builder shares the
     * builder's coroutine scope.
     */
    inline fun <reified ITEM, VIEW_BINDING : ViewBinding> setup(
        noinline bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> VIEW_BINDING,
        setup: ItemProviderBuilder<ITEM, VIEW_BINDING>.() -> Unit = {},
    ) {
        adapter.addItemConfig(
            key = ITEM::class,
            itemConfig = ItemProviderBuilder<ITEM, VIEW_BINDING>(coroutineScope, bindingFactory).apply(setup).build()
        )
    }

    fun build(): RvAdapter = adapter

}
