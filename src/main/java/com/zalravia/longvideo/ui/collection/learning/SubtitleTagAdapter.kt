/*
 * Builds one white 16sp text view per subtitle word for a flow layout, so the words wrap as
 * separate tags in the activity's subtitle font.
 */
package com.zalravia.longvideo.ui.collection.learning

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zalravia.common.R
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter

class SubtitleTagAdapter(words: Array<String>, val activity: CollectionLearningActivity) :
    TagAdapter<String>(words) {

    override fun getView(parent: FlowLayout, position: Int, s: String): View {
        val tvSubtitleWord =
            LayoutInflater.from(parent.context).inflate(R.layout.item_subtitle_word, null)
                .findViewById<AppCompatTextView>(R.id.tv_subtitle_word)
        // Inflation passes no parent, so layout params from the XML are not applied and are set
        // here. Only a 4dp left margin separates one word from the next.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        layoutParams.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
        tvSubtitleWord.layoutParams = layoutParams
        tvSubtitleWord.setTextColor(ContextCompat.getColor(parent.context, R.color.base_text_color_white))
        tvSubtitleWord.textSize = 16f
        tvSubtitleWord.typeface = activity.subtitleFont
        tvSubtitleWord.text = s
        return tvSubtitleWord
    }
}
