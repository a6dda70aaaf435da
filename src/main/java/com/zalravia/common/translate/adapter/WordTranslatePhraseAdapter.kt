/*
 * Binds the phrases of a word: the phrase and its meaning below. Rows flagged showForeground are
 * veiled.
 */
package com.zalravia.common.translate.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.R
import com.zalravia.library_model.bean.WordPhraseInfo

/**
 *  短语Adapter
 */
class WordTranslatePhraseAdapter :
    BaseQuickAdapter<WordPhraseInfo, BaseViewHolder>(R.layout.item_words_translate_sentence) {
    /**
     * A null item binds empty strings to both lines.
     */
    override fun convert(holder: BaseViewHolder, item: WordPhraseInfo?) {
        holder.setText(R.id.item_words_translate_sentence_en, item?.pContent ?: "")
            .setText(R.id.item_words_translate_sentence_ch, item?.pCn ?: "")
        // Setting null for unflagged rows clears a veil left on a recycled view; the colour is
        // shared with the sentence adapter so all lists veil alike.
        holder.getView<LinearLayout>(R.id.item_words_translate_sentence).foreground =
            if (item?.showForeground == true) ColorDrawable(WordTranslateSentenceAdapter.MASK_COLOR) else null
    }
}
