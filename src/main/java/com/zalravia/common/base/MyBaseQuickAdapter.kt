/*
 * The project's base of single-layout list adapters, over BRVAH's BaseQuickAdapter: subclasses
 * bind one row in convert(helper, item).
 */
package com.zalravia.common.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class MyBaseQuickAdapter<T, K : BaseViewHolder> : BaseQuickAdapter<T, K> {
    constructor(layoutResId: Int, data: List<T>?) : super(layoutResId, data)
    constructor(data: List<T>?) : super(data)
    constructor(layoutResId: Int) : super(layoutResId)
}
