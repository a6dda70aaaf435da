package com.zalravia.common.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Makes a pager less eager to take horizontal drags: the touch slop of its inner RecyclerView is
 * raised, so a short sideways move inside a page is not taken as a page swipe.
 */
fun ViewPager2.horizontalSwipeSensitive() {
    try {
        val recyclerView = getChildAt(0) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * 3)
    } catch (e: Exception) {
    }
}
