package com.zalravia.common.util

import android.text.InputFilter

/** Input checks. */
object InputFilterUtil {
    /** True when the text holds a Chinese character (server messages are in Chinese). */
    fun hasChinese(text: String?): Boolean = AppUtil.isChinese(text)

    /** Lets through letters, digits, spaces, apostrophes and hyphens only (word search). */
    fun chartFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() || c == ' ' || c == '\'' || c == '-') kept.append(c)
        }
        if (kept.length == end - start) null else kept.toString()
    }
}
