/*
 * Binds real-exam example sentences: the English content with a leading space, and below it a
 * source line. The source line joins level, year, paper and type with spaces, prints each missing
 * part as empty, and is set at 13sp.
 */
package com.zalravia.common.translate.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.R
import com.zalravia.library_model.bean.RealExamSentence

/**
 *  真题例句Adapter
 */
class WordTranslateRealExamAdapter :
    BaseQuickAdapter<RealExamSentence, BaseViewHolder>(R.layout.item_words_translate_sentence) {
    override fun convert(holder: BaseViewHolder, item: RealExamSentence?) {
        val itemInfo = item?.sourceInfo

        holder.setText(
            R.id.item_words_translate_sentence_en,
            " ${item?.sContent ?: ""}"
        ).setText(
            R.id.item_words_translate_sentence_ch,
            "${itemInfo?.level ?: ""} ${itemInfo?.year ?: ""} ${itemInfo?.paper ?: ""} ${itemInfo?.type ?: ""} "
        ).getView<TextView>(R.id.item_words_translate_sentence_ch).textSize = 13F

        // The flag is true only when year is non-empty, so the source line's visibility rests on
        // year alone, whatever level, paper or type hold.
        holder.setGone(R.id.item_words_translate_sentence_ch, item?.sourceInfo?.year.isNullOrEmpty().not())
        val root =
            holder.getView<LinearLayout>(R.id.item_words_translate_sentence)
    }
}
