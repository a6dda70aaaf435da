/*
 * Entry points for the adapter DSL: a lifecycle owner supplies its lifecycleScope, the builder
 * runs the setup block, and the bind overloads adapt shorter lambdas to the full five-argument
 * bind.
 */
@file:JvmName("RvAdapterBuilderKt")

package com.vo.common.widget.recyclerview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope

/**
 * This cast throws ClassCastException when the adapter is null or is not an RvAdapter.
 */
fun RecyclerView.requireRvAdapter(): RvAdapter = adapter as RvAdapter

fun ViewPager2.requireRvAdapter(): RvAdapter = adapter as RvAdapter

/**
 * DSL入口
 */
fun LifecycleOwner.RvAdapter(
    setup: RvAdapterBuilder.() -> Unit
): RvAdapter = RvAdapter<Any>(lifecycleScope, setup)

/** ITEM names the item class a caller builds the adapter for (e.g. RvAdapter<String>(scope) {}). */
fun <ITEM> RvAdapter(
    coroutineScope: CoroutineScope,
    setup: RvAdapterBuilder.() -> Unit
): RvAdapter {
    return RvAdapterBuilder(coroutineScope).apply(setup).build()
}

fun <ITEM, VIEW_BINDING : ViewBinding> ItemProviderBuilder<ITEM, VIEW_BINDING>.bind(
    function: suspend VIEW_BINDING.(holder: RvAdapter.BindingHolder, item: ITEM, position: Int) -> Unit
) {
    // Drops the scope, so the lambda sees only holder, item and position, with the binding as its
    // receiver.
    bind { binding, scope, holder, item, position ->
        binding.function(holder, item, position)
    }
}

fun <ITEM, VIEW_BINDING : ViewBinding> ItemProviderBuilder<ITEM, VIEW_BINDING>.bind(
    function: suspend VIEW_BINDING.(item: ITEM, position: Int) -> Unit
) {
    // Also drops the holder, for binders that need only the item and its position.
    bind { binding, scope, holder, item, position ->
        binding.function(item, position)
    }
}
