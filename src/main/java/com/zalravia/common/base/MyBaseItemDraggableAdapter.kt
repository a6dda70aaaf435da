/*
 * The project's base of list adapters whose rows can be dragged or swiped, over BRVAH's
 * BaseItemDraggableAdapter.
 */
package com.zalravia.common.base

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class MyBaseItemDraggableAdapter<T, K : BaseViewHolder> : BaseItemDraggableAdapter<T, K> {
    constructor(layoutResId: Int, data: List<T>?) : super(layoutResId, data)
    constructor(data: List<T>?) : super(data)
}
