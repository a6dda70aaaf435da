/*
 * Flat horizontal progress bar: the reached part in reachedBarColor, the rest in
 * unreachedBarColor, both with rounded ends and as tall as the view. It is a ProgressBar, so max and
 * progress work as usual; a progressTintList also sets the reached colour.
 */
package com.zalravia.common.widget.progress

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

open class NumberProgressBar : ProgressBar {
    constructor(context: Context) : super(context, null, android.R.attr.progressBarStyleHorizontal)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, android.R.attr.progressBarStyleHorizontal)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    @set:JvmName("assignReachedBarColor")
    var reachedBarColor: Int = Color.parseColor("#FF8A00")
        set(value) {
            field = value
            invalidate()
        }

    var unreachedBarColor: Int = Color.parseColor("#EEEEEE")
        set(value) {
            field = value
            invalidate()
        }

    init {
        isIndeterminate = false
    }

    /** Same as assigning reachedBarColor, in the form callers also use. */
    fun setReachedBarColor(color: Int) {
        reachedBarColor = color
    }

    override fun setProgressTintList(tint: ColorStateList?) {
        super.setProgressTintList(tint)
        if (tint != null) reachedBarColor = tint.defaultColor
    }

    /** Fraction of the bar that is reached, 0..1. */
    protected fun reachedFraction(): Float {
        val max = max
        if (max <= 0) return 0f
        return (progress.toFloat() / max).coerceIn(0f, 1f)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) return
        val radius = (bottom - top) / 2
        paint.color = unreachedBarColor
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, paint)
        val reachedRight = left + (right - left) * reachedFraction()
        if (reachedRight > left) {
            paint.color = reachedBarColor
            rect.set(left, top, reachedRight, bottom)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
