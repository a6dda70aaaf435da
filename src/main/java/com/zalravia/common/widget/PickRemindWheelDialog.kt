/*
 * Bottom dialog with three independent wheels (setNPicker: the wheels do not depend on each
 * other), e.g. half-day, hour and minute of the study reminder. "确定" reports the three selected
 * positions to the OnOptionsSelectListener and closes the dialog.
 */
package com.zalravia.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

/**
 * T only types the item lists; each item is shown through its toString.
 */
class PickRemindWheelDialog<T>(context: Context) : Dialog(context) {

    fun interface OnOptionsSelectListener {
        fun onOptionsSelect(options1: Int, options2: Int, options3: Int)
    }

    /**
     * Wheel index 0 to 2 matches options1 to options3 in every method.
     */
    private val wheels = List(3) { NumberPicker(context) }
    private var listener: OnOptionsSelectListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        fun barButton(label: String, color: Int, action: () -> Unit) = TextView(context).apply {
            text = label
            textSize = 15f
            setTextColor(color)
            gravity = Gravity.CENTER
            setOnClickListener { action() }
        }
        bar.addView(barButton("取消", Color.parseColor("#999999")) { dismiss() },
            LinearLayout.LayoutParams((80 * density).toInt(), (48 * density).toInt()))
        // A zero-width spacer with weight 1 pushes 取消 to the left edge and 确定 to the right.
        bar.addView(android.view.View(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(barButton("确定", Color.parseColor("#FF8A00")) {
            // Reports each wheel's value. Because setNPicker sets minValue to 0, the value is the
            // item's position: choosing the third item gives 2. A hidden wheel still reports its
            // current value.
            listener?.onOptionsSelect(wheels[0].value, wheels[1].value, wheels[2].value)
            dismiss()
        }, LinearLayout.LayoutParams((80 * density).toInt(), (48 * density).toInt()))
        root.addView(bar)
        val wheelRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        wheels.forEach {
            // Keeps the picker's inner text field from taking focus, so a tap does not open it for
            // typing.
            it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // Visible wheels share the row width equally. A GONE wheel takes no share, so the
            // others widen.
            wheelRow.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(wheelRow)
        setContentView(root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Items of the three wheels; a null or empty list hides its wheel. */
    fun setNPicker(options1Items: List<T>?, options2Items: List<T>?, options3Items: List<T>?) {
        listOf(options1Items, options2Items, options3Items).forEachIndexed { index, items ->
            val wheel = wheels[index]
            // A null or empty list hides the wheel. Its old range and value are left as they were.
            if (items.isNullOrEmpty()) {
                wheel.visibility = android.view.View.GONE
            } else {
                wheel.visibility = android.view.View.VISIBLE
                // The labels are cleared before the range changes, so the picker never holds a
                // label array shorter than its range. The new array has exactly maxValue + 1
                // entries: 12 items give range 0..11.
                wheel.displayedValues = null
                wheel.minValue = 0
                wheel.maxValue = items.size - 1
                wheel.displayedValues = items.map { it.toString() }.toTypedArray()
            }
        }
    }

    /** Whether each wheel wraps around from its last item to its first. */
    fun setCyclic(cyclic1: Boolean, cyclic2: Boolean, cyclic3: Boolean) {
        // Call after setNPicker, because setting a NumberPicker's range resets its wrapping.
        wheels[0].wrapSelectorWheel = cyclic1
        wheels[1].wrapSelectorWheel = cyclic2
        wheels[2].wrapSelectorWheel = cyclic3
    }

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        intArrayOf(option1, option2, option3).forEachIndexed { index, value ->
            val wheel = wheels[index]
            // Clamped to the wheel's current range: 9 on a 5-item wheel selects 4, and -1 selects
            // 0. Call after setNPicker, since until then the range is 0..0.
            wheel.value = value.coerceIn(wheel.minValue, wheel.maxValue)
        }
    }

    fun setOnOptionsSelectListener(listener: OnOptionsSelectListener?) {
        this.listener = listener
    }
}
