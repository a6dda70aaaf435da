// Stand-in for spannable (com.drake.spannable, the library spannablex calls at run time): set spans on a whole text,
// or on / in place of the matches of a regex.
@file:JvmName("SpanUtilsKt")

package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Returns a Spannable holding this text with [what] set over all of it. [what] may be one span, an array or a list of
 * spans; null sets nothing.
 */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val spannable: Spannable = this as? Spannable ?: SpannableStringBuilder(this)
    applySpans(spannable, what, 0, spannable.length, flags)
    return spannable
}

/**
 * For every match of [regex], [replacement] gives what to do: a CharSequence replaces the matched text (keeping the
 * spans that covered the match when [keepSpan] is true), anything else is set as span(s) on the match; null leaves it.
 */
fun CharSequence.replaceSpan(
    regex: Regex,
    keepSpan: Boolean = false,
    replacement: (MatchResult) -> Any?
): CharSequence {
    val builder = SpannableStringBuilder(this)
    val matches = regex.findAll(this).toList()
    for (match in matches.asReversed()) {
        val start = match.range.first
        val end = match.range.last + 1
        when (val result = replacement(match) ?: continue) {
            is CharSequence -> {
                val kept = if (keepSpan) builder.getSpans(start, end, Any::class.java)
                    .filter { builder.getSpanStart(it) <= start && builder.getSpanEnd(it) >= end } else emptyList()
                builder.replace(start, end, result)
                kept.forEach { builder.setSpan(it, start, start + result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
            else -> applySpans(builder, result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}

private fun applySpans(spannable: Spannable, what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> Unit
        is Array<*> -> what.forEach { applySpans(spannable, it, start, end, flags) }
        is List<*> -> what.forEach { applySpans(spannable, it, start, end, flags) }
        else -> spannable.setSpan(what, start, end, flags)
    }
}
