/*
 * One tab of a VerticalTabLayout: its title, centred, drawn in the selected colour with a round
 * background while checked.
 */
package com.zalravia.common.widget.verticaltablayout.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView

class TabView(context: Context) : FrameLayout(context), Checkable {

    val titleView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 12f
    }

    var selectedTextColor: Int = Color.WHITE
    var normalTextColor: Int = Color.parseColor("#666666")
    var selectedBackgroundColor: Int = Color.parseColor("#FF8A00")

    private var checked = false

    init {
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh()
    }

    fun setTitle(title: CharSequence?): TabView {
        titleView.text = title
        return this
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        isSelected = checked
        refresh()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        setChecked(!checked)
    }

    private fun refresh() {
        titleView.setTextColor(if (checked) selectedTextColor else normalTextColor)
        titleView.background = if (checked) GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(selectedBackgroundColor)
        } else null
    }
}
