/*
 * Text that starts collapsed to a few lines; a tap expands it to its full length and a second tap
 * collapses it again. updateText sets a new text and collapses it.
 */
package com.zalravia.common.widget.expand

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Lines shown while collapsed. */
    var collapsedLines = 3

    var isExpanded = false
        private set

    init {
        setOnClickListener { setExpanded(!isExpanded) }
        applyState()
    }

    fun updateText(text: CharSequence?) {
        this.text = text
        setExpanded(false)
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        applyState()
    }

    private fun applyState() {
        if (isExpanded) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = collapsedLines
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
