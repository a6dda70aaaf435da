/*
 * Lets Kotlin code build a TextView's styled text in one block. Each addText appends a piece and
 * puts spans over just that piece for the colour, size and typeface set in its style block.
 * buildSpannableString then makes the finished builder the view's text.
 */
package com.zalravia.common.util.span.dsl

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.widget.TextView

/** Builds the text of a TextView from pieces, each with its own style. */
class DslSpannableStringBuilder {
    internal val builder = SpannableStringBuilder()

    fun addText(text: String?, style: (SpanTextStyle.() -> Unit)? = null) {
        // A null text adds nothing, and no spans are made for it.
        val piece = text ?: return
        // start and end bracket only this piece. EXCLUSIVE_EXCLUSIVE keeps a span from growing
        // onto text appended later: "ab" then "cd" styles 0..2 and 2..4 separately.
        val start = builder.length
        builder.append(piece)
        val end = builder.length
        val textStyle = SpanTextStyle().also { style?.invoke(it) }
        textStyle.color?.let {
            builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A scale of exactly 1 adds no size span.
        if (textStyle.scale != 1f) {
            builder.setSpan(RelativeSizeSpan(textStyle.scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textStyle.typeface?.let {
            builder.setSpan(TypefaceSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

fun TextView.buildSpannableString(init: DslSpannableStringBuilder.() -> Unit) {
    text = DslSpannableStringBuilder().apply(init).builder
}
