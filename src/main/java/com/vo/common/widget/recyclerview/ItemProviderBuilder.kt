package com.vo.common.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

/** How RvAdapter shows one item class: the binding to inflate and the bind function. */
class ItemConfig<ITEM, VIEW_BINDING : ViewBinding>(
    val coroutineScope: CoroutineScope,
    val bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> VIEW_BINDING,
    val binder: (suspend (VIEW_BINDING, CoroutineScope, RvAdapter.BindingHolder, ITEM, Int) -> Unit)?
)

/** Builds the ItemConfig of one item class; bind is run (in the scope) for each item shown. */
class ItemProviderBuilder<ITEM, VIEW_BINDING : ViewBinding>(
    val coroutineScope: CoroutineScope,
    val bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> VIEW_BINDING
) {
    private var binder: (suspend (VIEW_BINDING, CoroutineScope, RvAdapter.BindingHolder, ITEM, Int) -> Unit)? = null

    fun bind(
        function: suspend (binding: VIEW_BINDING, scope: CoroutineScope, holder: RvAdapter.BindingHolder, item: ITEM, position: Int) -> Unit
    ) {
        binder = function
    }

    fun bind(function: suspend (binding: VIEW_BINDING, item: ITEM, position: Int) -> Unit) {
        binder = { binding, _, _, item, position -> function(binding, item, position) }
    }

    fun build(): ItemConfig<ITEM, VIEW_BINDING> = ItemConfig(coroutineScope, bindingFactory, binder)
}
