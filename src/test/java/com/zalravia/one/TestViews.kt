package com.zalravia.one

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The first view under [view] (itself included) that is a TextView showing [text]. */
fun findText(view: View, text: String): View =
    findTextOrNull(view, text) ?: throw NoSuchElementException(text)

private fun findTextOrNull(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findTextOrNull(view.getChildAt(i), text)?.let { return it }
    return null
}
