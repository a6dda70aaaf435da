// Stand-in for the single-click library (cc.taylorzhang:single-click): debounced click listener extension.
@file:JvmName("SingleClickUtil")

package cc.taylorzhang.singleclick

import android.os.SystemClock
import android.view.View

private var sharedLastClickTime = 0L
private val lastClickKey = "singleclick.last".hashCode()

/**
 * Sets a click listener that ignores clicks coming less than [interval] ms after the last accepted one.
 * With [isShareSingleClick] the last click time is shared by every view using it, else each view keeps its own.
 */
fun View.onSingleClick(interval: Int = 500, isShareSingleClick: Boolean = true, listener: (View) -> Unit) {
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = if (isShareSingleClick) sharedLastClickTime else (view.getTag(lastClickKey) as? Long ?: 0L)
        if (last != 0L && now >= last && now - last < interval) return@setOnClickListener
        if (isShareSingleClick) sharedLastClickTime = now else view.setTag(lastClickKey, now)
        listener(view)
    }
}
