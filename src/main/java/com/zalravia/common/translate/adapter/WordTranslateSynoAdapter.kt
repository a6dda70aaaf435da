/*
 * Binds groups of synonyms: part of speech and meaning in the header, the synonyms below, joined
 * by commas. Rows flagged showForeground are veiled.
 */
package com.zalravia.common.translate.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.R
import com.zalravia.library_model.bean.WordSynoInfo

/**
 *  同近义词Adapter
 */
class WordTranslateSynoAdapter :
    BaseQuickAdapter<WordSynoInfo, BaseViewHolder>(R.layout.item_words_translate_syno) {
    override fun convert(holder: BaseViewHolder, item: WordSynoInfo?) {
        holder.setText(R.id.item_words_translate_syno, "${item?.pos ?: ""}  ${item?.tran ?: ""}")
            .setText(R.id.item_words_translate_syno_cn, item?.hwds?.joinToString(", ") ?: "")
        holder.getView<LinearLayout>(R.id.item_words_translate_syno_root).foreground =
            if (item?.showForeground == true) ColorDrawable(WordTranslateSentenceAdapter.MASK_COLOR) else null
    }
}
