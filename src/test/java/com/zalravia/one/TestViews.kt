package com.zalravia.one

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** The first view under [view] (itself included) that is a TextView showing [text]. */
fun findText(view: View, text: String): View =
    findTextOrNull(view, text) ?: throw NoSuchElementException(text)

/** Lays [view] out on a 360 x 640 dp screen, the start commands' size. */
fun layOutOnScreen(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 360, 640)
}

/** [view]'s x and y in its window. */
fun windowPosition(view: View): IntArray = IntArray(2).also(view::getLocationInWindow)

/** A finger's tap on the middle of [view], sent to its window: whichever view there takes touches gets it. */
fun touchMiddleOf(view: View) {
    val (x, y) = windowPosition(view).let { it[0] + view.width / 2f to it[1] + view.height / 2f }
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        MotionEvent.obtain(time, time, action, x, y, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The row of [list] (laid out 1080 x 5000 first) that shows [text]. */
fun rowShowing(list: RecyclerView, text: String): View {
    list.measure(0, 0)
    list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).map { list.getChildAt(it) }.first { runCatching { findText(it, text) }.isSuccess }
}

/** [view]'s y in its window. */
fun windowTop(view: View): Int = windowPosition(view)[1]

private fun findTextOrNull(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findTextOrNull(view.getChildAt(i), text)?.let { return it }
    return null
}
