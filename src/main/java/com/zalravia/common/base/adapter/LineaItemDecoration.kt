/*
 * Spaces the rows of a linear RecyclerView: every gap between two rows gets the space; the first
 * row also gets it above when includeFirst, the last row below when includeLast.
 */
package com.zalravia.common.base.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LineaItemDecoration(
    private val mSpace: Int,
    private val includeFirst: Boolean,
    private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.HORIZONTAL
        val before = if (position == 0 && includeFirst) mSpace else 0
        val after = if (position < count - 1 || includeLast) mSpace else 0
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
