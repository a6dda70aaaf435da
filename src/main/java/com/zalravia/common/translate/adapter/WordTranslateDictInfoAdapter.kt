/*
 * Binds each Collin dictionary entry to a row. The row gets a numbered, styled title built with
 * the spannablex DSL and a sentence container filled with views inflated from the example list.
 * Each sentence view shows the English text and its translation on two lines, plus a speak button
 * that streams the example's tts_mp3 through OnlineMusicPlayer.
 */
package com.zalravia.common.translate.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.itxca.spannablex.spannable
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.zalravia.common.R
import com.zalravia.common.databinding.ItemWordsTranslateDictSentenceBinding
import com.zalravia.common.util.player.OnlineMusicPlayer
import com.zalravia.library_model.bean.Collin
import com.zalravia.library_model.bean.Example

class WordTranslateDictInfoAdapter :
    BaseQuickAdapter<Collin, BaseViewHolder>(R.layout.item_words_translate_dict) {

    override fun convert(holder: BaseViewHolder, item: Collin?) {
        val titleView = holder.getView<TextView>(R.id.itemWordsTranslateTitle)
        val root = holder.getView<QMUILinearLayout>(R.id.itemWordsTranslateRoot)

        val title = spannable {
            // Numbering follows the holder's layout position, so the first row reads "1." and the
            // number tracks the row's place in the list, not any field of the item.
            "${holder.layoutPosition + 1}.".span {
                style(Typeface.BOLD)
            }
            "${item?.posp}".span {
                style(Typeface.BOLD_ITALIC)
            }
            "  ${item?.def}".text()
            "${item?.tran}".text()
        }
        titleView.text = title


        val sentenceLayout = holder.getView<LinearLayoutCompat>(R.id.itemWordsTranslateSentenceLayout)
        sentenceLayout.removeAllViews()
        item?.example?.forEach {
            sentenceLayout.addView(
                loadSentenceView(it)
            )
        }
    }

    private fun loadSentenceView(example: Example?): View {
        // Inflated without a parent, so the container's addView supplies the layout params.
        val binding = ItemWordsTranslateDictSentenceBinding.inflate(LayoutInflater.from(mContext), null, false)
        binding.itemWordsTranslateDictSentenceName.text = "${example?.ex ?: ""}\n${example?.tran ?: ""}"
        binding.itemWordsTranslateDictSentenceSpeak.setOnClickListener {
            // Nothing plays when tts_mp3 is null; each tap creates its own player, and the
            // completion callback releases whatever it receives.
            example?.tts_mp3?.let { url ->
                OnlineMusicPlayer().playOnlineMusic(url) {
                    it?.release()
                }
            }
        }
        return binding.root
    }
}
