/*
 * The rounded card of the arena dialogs; the same card as the common one.
 */
package com.zalravia.one.widget

import android.content.Context
import android.util.AttributeSet

open class RadiusCardView : com.zalravia.common.widget.RadiusCardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
