/*
 * Binds groups of related words: pos goes in the header, and the group's words are listed one per
 * line as hwd and tran separated by two spaces, with missing parts left empty.
 */
package com.zalravia.common.translate.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.R
import com.zalravia.library_model.bean.RelWord

/**
 *  同根词Adapter
 */
class WordTranslateRelWordAdapter :
    BaseQuickAdapter<RelWord, BaseViewHolder>(R.layout.item_words_translate_syno) {
    override fun convert(holder: BaseViewHolder, item: RelWord?) {
        // The content container is set GONE on every bind, so a recycled row always starts
        // collapsed.
        holder.setText(R.id.item_words_translate_syno, item?.pos)
            .setText(
                R.id.item_words_translate_syno_cn,
                item?.words?.joinToString("\n") {
                    "${it?.hwd ?: ""}  ${it?.tran ?: ""}"
                }
            ).getView<LinearLayoutCompat>(R.id.item_words_translate_syno_content).visibility = View.GONE
        val root = holder.getView<LinearLayout>(R.id.item_words_translate_syno_root)
    }
}
