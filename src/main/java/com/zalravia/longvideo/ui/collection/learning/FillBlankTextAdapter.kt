/*
 * Lays out a fill-in-the-blank question as flow-layout tags. Plain pieces use the normal layout.
 * Pieces flagged isShouldHide use the blank layout, and its look depends on the activity's
 * isAnswerComplete flag. That flag is read only when a view is built, so views drawn earlier keep
 * their old look until the adapter is notified and rebuilds them.
 */
package com.zalravia.longvideo.ui.collection.learning

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.library_model.bean.TopicTextInfo
import com.zalravia.longvideo.R
import java.util.ArrayList

class FillBlankTextAdapter(val activity: CollectionLearningActivity, textList: ArrayList<TopicTextInfo>) :
    TagAdapter<TopicTextInfo>(textList) {

    override fun getView(parent: FlowLayout, position: Int, topicTextInfo: TopicTextInfo): View {
        val view: View
        if (topicTextInfo.isShouldHide) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_topic_fill_blank, parent, false)
            val rlContent = view.findViewById<RelativeLayout>(R.id.rl_content)
            val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_content)
            // A truly hidden piece leaves the blank empty with the layout's default look.
            if (!topicTextInfo.isTrueHide) {
                // Once the answer is complete, the piece shows in white on a green background if
                // isCorrect is set and on a red one otherwise. Before that, it shows in the
                // subtitle font.
                if (activity.isAnswerComplete) {
                    tvContent.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
                    tvContent.text = topicTextInfo.content
                    if (topicTextInfo.isCorrect) {
                        rlContent.setBackgroundResource(R.drawable.green_round4_bg)
                    } else {
                        rlContent.setBackgroundResource(R.drawable.red_round10_bg)
                    }
                } else {
                    tvContent.text = topicTextInfo.content
                    tvContent.typeface = activity.subtitleFont
                }
            }
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_topic_normal, parent, false)
            val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_content)
            tvContent.text = topicTextInfo.content
        }
        return view
    }
}
