/*
 * Bubble shown above the remaining-times label of the learning screens, explaining what the count
 * means; a tap on it closes it.
 */
package com.zalravia.common.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView

class TimesPopWindow(context: Context) : AttachPopupView(context) {

    override fun onCreateContent(parent: ViewGroup): View {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            text = "今日剩余免费学习次数，开通会员后不限次数"
            setTextColor(Color.WHITE)
            textSize = 12f
            gravity = Gravity.CENTER
            val pad = (10 * density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 6 * density
            }
            setOnClickListener { dismiss() }
        }
    }
}
