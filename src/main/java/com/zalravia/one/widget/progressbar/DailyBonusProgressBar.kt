/*
 * One segment of the daily-bonus track: a flat bar (see NumberProgressBar) that, while its progress
 * text is Visible, shows the number of successive sign-in days in a bubble at the end of the
 * reached part.
 */
package com.zalravia.one.widget.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

class DailyBonusProgressBar : NumberProgressBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    enum class ProgressTextVisibility {
        Visible, Invisible
    }

    private var textVisibility = ProgressTextVisibility.Invisible
    private var successive: String = ""
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bubble = RectF()

    fun setProgressTextVisibility(visibility: ProgressTextVisibility) {
        textVisibility = visibility
        invalidate()
    }

    /** Days signed in without a break, shown as the progress text. */
    fun setSuccessive(successive: String) {
        this.successive = successive
        invalidate()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (textVisibility != ProgressTextVisibility.Visible || successive.isEmpty()) return
        val barWidth = (width - paddingLeft - paddingRight).toFloat()
        val x = paddingLeft + barWidth * reachedFraction()
        val h = height.toFloat()
        textPaint.textSize = h * 0.7f
        val textWidth = textPaint.measureText(successive) + h * 0.6f
        val left = (x - textWidth / 2).coerceIn(0f, (width - textWidth).coerceAtLeast(0f))
        bubble.set(left, 0f, left + textWidth, h)
        bubblePaint.color = reachedBarColor
        canvas.drawRoundRect(bubble, h / 2, h / 2, bubblePaint)
        val baseline = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(successive, bubble.centerX(), baseline, textPaint)
    }
}
