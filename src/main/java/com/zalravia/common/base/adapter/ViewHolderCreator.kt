package com.zalravia.common.base.adapter

import android.view.View

/**
 * One row type of a RecyclerMultipleAdapter: its layout, which items it takes, and how it binds
 * one. The adapter hands the row's view to registerItemView just before bindViewHolder.
 */
abstract class ViewHolderCreator<T> {

    /** Layout inflated for rows of this type. */
    abstract val resourceId: Int

    /** The view of the row being bound. */
    var itemView: View? = null
        private set

    abstract fun isForViewType(data: T?, position: Int): Boolean

    abstract fun bindViewHolder(data: T, dataList: List<T>, position: Int, creator: ViewHolderCreator<T>)

    fun registerItemView(itemView: View) {
        this.itemView = itemView
    }

    fun <V : View> getView(id: Int): V? = itemView?.findViewById(id)
}
