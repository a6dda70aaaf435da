/*
 * Shows each candidate answer of a fill-in-the-blank question as a flow-layout tag, with the
 * item's content as its text.
 */
package com.zalravia.longvideo.ui.collection.learning

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.library_model.bean.TopicAnswerInfo
import com.zalravia.longvideo.R
import java.util.ArrayList

class FillBlankAnswerAdapter(val activity: CollectionLearningActivity, answerList: ArrayList<TopicAnswerInfo>) :
    TagAdapter<TopicAnswerInfo>(answerList) {
    override fun getView(parent: FlowLayout, position: Int, topicAnswerInfo: TopicAnswerInfo): View {
        // The parent is passed with attachToRoot false. This keeps the XML layout params and lets
        // the flow layout add the view itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_topic_answer, parent, false)
        val tvTopicAnswer = view.findViewById<AppCompatTextView>(R.id.tv_topic_answer)
        tvTopicAnswer.text = topicAnswerInfo.content
        return view
    }
}
