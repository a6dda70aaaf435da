/*
 * Ring progress of a played clip: maxValue is the clip's length and setProgress the position
 * reached, drawn (optionally animated) by the DonutProgress ring it extends.
 */
package com.zalravia.common.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.zalravia.common.widget.progress.circle.DonutProgress

class CircleProgressBar : DonutProgress {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var animator: ValueAnimator? = null

    var maxValue: Int
        get() = max
        set(value) {
            max = value
        }

    fun setProgress(value: Int, animate: Boolean) {
        animator?.cancel()
        if (!animate) {
            progress = value.toFloat()
            return
        }
        animator = ValueAnimator.ofFloat(progress, value.toFloat()).apply {
            duration = 300
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }
}
