/*
 * A ViewPager2 page-change callback that forwards each event to an optional lambda and does
 * nothing when that lambda is null. The functions with the same names take a lambda so callers can
 * set handlers in block style, such as onPageSelected { }. Calling one again replaces the handler
 * set earlier.
 */
package com.zalravia.common.base.adapter

import androidx.viewpager2.widget.ViewPager2

class ViewPageChangeCallbackDSL : ViewPager2.OnPageChangeCallback() {
    var onPageScrollStateChanged: ((state: Int) -> Unit)? = null
    var onPageScrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null
    var onPageSelected: ((position: Int) -> Unit)? = null

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }


    fun onPageScrollStateChanged(call: (state: Int) -> Unit) {
        onPageScrollStateChanged = call
    }

    fun onPageScrolled(call: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
        onPageScrolled = call
    }

    fun onPageSelected(call: (position: Int) -> Unit) {
        onPageSelected = call
    }
}
