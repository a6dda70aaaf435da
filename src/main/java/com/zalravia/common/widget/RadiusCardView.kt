/*
 * Card with rounded corners that clips its content to them and draws no shadow of its own.
 */
package com.zalravia.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class RadiusCardView : CardView {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    private fun init() {
        cardElevation = 0f
        preventCornerOverlap = false
        useCompatPadding = false
    }
}
