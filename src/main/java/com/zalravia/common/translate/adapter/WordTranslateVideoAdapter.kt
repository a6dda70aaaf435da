/*
 * Binds the video clips in which a word is used: the clip's cover, its English line and the
 * Chinese line. Rows flagged showForeground are veiled; the fragment opens a clip on click.
 */
package com.zalravia.common.translate.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.R
import com.zalravia.library_model.bean.WordDetailsVideoInfo

/**
 *  视频Adapter
 */
class WordTranslateVideoAdapter :
    BaseQuickAdapter<WordDetailsVideoInfo, BaseViewHolder>(R.layout.item_words_translate_video) {
    override fun convert(holder: BaseViewHolder, item: WordDetailsVideoInfo?) {
        holder.setText(R.id.item_words_translate_video_en, item?.entext ?: "")
            .setText(R.id.item_words_translate_video_cn, item?.cntext ?: "")
        Glide.with(holder.itemView).load(item?.cover).into(holder.getView<ImageView>(R.id.item_words_translate_video_cover))
        holder.itemView.foreground =
            if (item?.showForeground == true) ColorDrawable(WordTranslateSentenceAdapter.MASK_COLOR) else null
    }
}
