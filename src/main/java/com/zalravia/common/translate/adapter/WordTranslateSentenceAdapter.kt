/*
 * Binds the example sentences of a word: the English sentence with the looked-up word in colour,
 * and its translation below. Rows flagged showForeground (locked without free uses) are veiled.
 */
package com.zalravia.common.translate.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.R
import com.zalravia.library_model.bean.WordSentenceInfo

/**
 *  例句Adapter
 */
class WordTranslateSentenceAdapter :
    BaseQuickAdapter<WordSentenceInfo, BaseViewHolder>(R.layout.item_words_translate_sentence) {
    override fun convert(holder: BaseViewHolder, item: WordSentenceInfo?) {
        holder.setText(R.id.item_words_translate_sentence_en, highlight(item?.sContent ?: "", item?.word))
            .setText(R.id.item_words_translate_sentence_ch, item?.sCn ?: "")
        holder.getView<LinearLayout>(R.id.item_words_translate_sentence).foreground =
            if (item?.showForeground == true) ColorDrawable(MASK_COLOR) else null
    }

    companion object {
        internal const val MASK_COLOR = 0xCCFFFFFF.toInt()
        private val HIGHLIGHT_COLOR = Color.parseColor("#FF8A00")

        /** Colours every occurrence of word in text, ignoring case. */
        internal fun highlight(text: String, word: String?): CharSequence {
            if (word.isNullOrBlank()) return text
            val span = SpannableString(text)
            var start = text.indexOf(word, ignoreCase = true)
            while (start >= 0) {
                span.setSpan(ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + word.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(word, start + word.length, ignoreCase = true)
            }
            return span
        }
    }
}
