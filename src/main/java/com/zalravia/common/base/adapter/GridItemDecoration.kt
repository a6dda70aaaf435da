/*
 * Spaces the cells of a grid RecyclerView by splitting the gap across each cell's left and right
 * sides, so every cell loses the same width. With edges included, the outer borders get the full
 * space as well; otherwise only the inner gaps do.
 */
package com.zalravia.common.base.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration : RecyclerView.ItemDecoration {

    protected var mSpace: Int = 0
    private var mIncludeEdge: Boolean = false

    constructor(space: Int) {
        this.mIncludeEdge = true
        this.mSpace = space
    }

    constructor(space: Int, includeEdge: Boolean) {
        this.mSpace = space
        this.mIncludeEdge = includeEdge
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = parent.layoutManager as GridLayoutManager
        val spanCount = lp.spanCount
        //可以自己打印看一下
        val childPosition = parent.getChildLayoutPosition(view)
        // Assumes each item spans exactly one column and that the layout manager is a
        // GridLayoutManager.
        val column = childPosition % spanCount

        // With space 30 and 3 columns, left/right are 30/10, 20/20 and 10/30, so each inner gap is
        // 30. Without edges they are 0/20, 10/10 and 20/0. Integer division truncates any
        // remainder.
        if (mIncludeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = mSpace - column * mSpace / spanCount
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * mSpace / spanCount

            // Only the first row gets top space, while every row gets bottom space.
            if (childPosition < spanCount) {
                outRect.top = mSpace
            }
            outRect.bottom = mSpace
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * mSpace / spanCount
            // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.right = mSpace - (column + 1) * mSpace / spanCount
            // Without edges, every row except the first gets top space, so space appears only
            // between rows.
            if (childPosition >= spanCount) {
                outRect.top = mSpace
            }
        }
    }
}
