/*
 * Vertical column of tabs (the A-Z index beside the word list): setDatas builds one TabView per
 * menu entry, a tap selects its tab, and setTabSelected selects one from code (e.g. while the list
 * scrolls). Listeners hear onTabSelected for a newly selected tab and onTabReselected for a tap on
 * the selected one.
 */
package com.zalravia.common.widget.verticaltablayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import com.zalravia.common.widget.verticaltablayout.widget.TabView
import com.zalravia.library_model.bean.MenuBean

class VerticalTabLayout : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnTabSelectedListener {
        fun onTabSelected(tab: TabView?, position: Int)
        fun onTabReselected(tab: TabView?, position: Int)
    }

    private val tabStrip = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var selectedPosition = -1

    /** The menu entries the tabs show. */
    var datas: List<MenuBean>? = null
        private set

    init {
        isVerticalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setDatas(datas: List<MenuBean>?) {
        this.datas = datas
        tabStrip.removeAllViews()
        selectedPosition = -1
        val size = (20 * resources.displayMetrics.density).toInt()
        datas?.forEachIndexed { index, bean ->
            val tab = TabView(context).setTitle(bean.mTitle)
            tab.setOnClickListener {
                if (index == selectedPosition) {
                    listeners.toList().forEach { l -> l.onTabReselected(tab, index) }
                } else {
                    setTabSelected(index)
                }
            }
            tabStrip.addView(tab, LinearLayout.LayoutParams(size, size))
        }
        if (tabStrip.childCount > 0) {
            selectedPosition = 0
            (tabStrip.getChildAt(0) as TabView).setChecked(true)
        }
    }

    private fun getTabAt(position: Int): TabView? = tabStrip.getChildAt(position) as? TabView

    fun setTabSelected(position: Int) {
        val tab = getTabAt(position) ?: return
        if (position == selectedPosition) {
            return
        }
        getTabAt(selectedPosition)?.setChecked(false)
        tab.setChecked(true)
        selectedPosition = position
        smoothScrollTo(0, (tab.top - (height - tab.height) / 2).coerceAtLeast(0))
        listeners.toList().forEach { it.onTabSelected(tab, position) }
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun clearOnTabSelectedListener() {
        listeners.clear()
    }
}
