/*
 * Bottom dialog of PlayerControllerView that picks the play speed from 0.7x, 1.0x, 1.25x, 1.5x and
 * 2.0x. The checked row is marked; a tap checks it, reports its icon and speed to the
 * OnMultipleCheckedListener and closes the dialog.
 */
package com.zalravia.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

class MultipleCheckDialog(context: Context) : Dialog(context) {

    fun interface OnMultipleCheckedListener {
        /**
         * @param id icon (drawable) of the chosen speed
         * @param speed the chosen speed
         */
        fun onChecked(id: Int, speed: Double)
    }

    /**
     * speeds and icons are parallel arrays: one index gives a speed and its drawable, so both must
     * keep the same length and order.
     */
    private val speeds = doubleArrayOf(0.7, 1.0, 1.25, 1.5, 2.0)
    private val icons = intArrayOf(
        com.zalravia.library_res.R.drawable.svg_flip_speed_070x,
        com.zalravia.library_res.R.drawable.svg_flip_speed_100x,
        com.zalravia.library_res.R.drawable.svg_flip_speed_125x,
        com.zalravia.library_res.R.drawable.svg_flip_speed_150x,
        com.zalravia.library_res.R.drawable.svg_flip_speed_200x
    )
    /**
     * Index into speeds. 1 marks 1.0x until setCheckedPositionWithSpeed or a tap changes it.
     */
    private var checkedPosition = 1
    private var listener: OnMultipleCheckedListener? = null
    private val rows = ArrayList<TextView>()

    init {
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                // Eight values, an x and y radius per corner, clockwise from top-left. Only the
                // two top corners are rounded (12dp), since the sheet sits on the bottom edge.
                cornerRadii = floatArrayOf(12 * density, 12 * density, 12 * density, 12 * density, 0f, 0f, 0f, 0f)
            }
        }
        speeds.forEachIndexed { index, speed ->
            val row = TextView(context).apply {
                // The label is the Double's string form: 0.7 gives "0.7x", 1.0 gives "1.0x", 2.0
                // gives "2.0x".
                text = "${speed}x"
                textSize = 16f
                gravity = Gravity.CENTER
                setOnClickListener {
                    // The mark moves and the rows are recoloured before the listener runs. The
                    // listener gets icons[index] and speeds[index], then the dialog closes.
                    checkedPosition = index
                    refreshRows()
                    listener?.onChecked(icons[index], speeds[index])
                    dismiss()
                }
            }
            rows.add(row)
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * density).toInt()))
        }
        root.addView(TextView(context).apply {
            text = "取消"
            textSize = 16f
            setTextColor(Color.parseColor("#999999"))
            gravity = Gravity.CENTER
            // Cancel only closes the dialog. The mark and the listener are left as they were.
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * density).toInt()))
        setContentView(root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Sits on the bottom edge at full screen width, with height following the rows.
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Colours the rows for the starting position, since no tap has happened yet.
        refreshRows()
    }

    /** Marks the row of the given speed; a speed not offered leaves the mark where it was. */
    fun setCheckedPositionWithSpeed(speed: Double) {
        // Exact Double comparison, so the speed must equal a listed value: 1.25 finds index 2.
        val index = speeds.indexOfFirst { it == speed }
        if (index >= 0) {
            checkedPosition = index
            refreshRows()
        }
    }

    fun setOnMultipleCheckedListener(listener: OnMultipleCheckedListener?) {
        this.listener = listener
    }

    /**
     * The checked row is orange and the others dark grey; rows shares its indices with speeds.
     */
    private fun refreshRows() {
        rows.forEachIndexed { index, row ->
            row.setTextColor(if (index == checkedPosition) Color.parseColor("#FF8A00") else Color.parseColor("#333333"))
        }
    }
}
