/*
 * ItemTouchHelper callback of the sentence-ordering answer: a long press picks up a word and drags
 * it in any direction over the wrapped rows; where it is dropped, it swaps places with the word
 * there, in the adapter's data as on screen. Rows are not swiped away.
 */
package com.zalravia.longvideo.utils.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

class ItemDragTouchHelperCallback(private val adapter: BaseQuickAdapter<*, *>) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        val from = fromPos - adapter.headerLayoutCount
        val to = toPos - adapter.headerLayoutCount
        val data = adapter.data
        if (from < 0 || to < 0 || from >= data.size || to >= data.size) return false
        Collections.swap(data, from, to)
        adapter.notifyItemMoved(fromPos, toPos)
        if (toPos - fromPos > 1) adapter.notifyItemMoved(toPos - 1, fromPos)
        else if (fromPos - toPos > 1) adapter.notifyItemMoved(toPos + 1, fromPos)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
