/*
 * The project's base of multi-type list adapters, over BRVAH's BaseMultiItemQuickAdapter: each item
 * type is registered with its layout through addItemType.
 */
package com.zalravia.common.base

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class MyBaseMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) :
    BaseMultiItemQuickAdapter<T, K>(data)
