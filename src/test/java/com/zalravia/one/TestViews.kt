package com.zalravia.one

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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

/** [view]'s y in its window. */
fun windowTop(view: View): Int = windowPosition(view)[1]

private fun findTextOrNull(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findTextOrNull(view.getChildAt(i), text)?.let { return it }
    return null
}
