/*
 * The flat progress bar of the arena and honour screens; the same bar as the common one.
 */
package com.zalravia.one.widget.progressbar

import android.content.Context
import android.util.AttributeSet

open class NumberProgressBar : com.zalravia.common.widget.progress.NumberProgressBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
