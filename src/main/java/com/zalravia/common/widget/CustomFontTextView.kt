/*
 * Text view of titles in the flip screens: a plain AppCompat text view without the extra font
 * padding, so titles line up with the icons beside them.
 */
package com.zalravia.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class CustomFontTextView : AppCompatTextView {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    private fun init() {
        includeFontPadding = false
    }
}
