/*
 * Lists true/false question groups, each with its own nested row of options plus a true button and
 * a false button whose images reflect the topic's state. onBindViewHolder numbers the group, picks
 * the button images and fills the nested list through JudgmentOptionAdapter. Taps write state and
 * selectOption directly into the shared CourseTopicContent objects and then call
 * notifyItemChanged. The next bind therefore draws the new choice, and the caller reads the
 * answers from the same list it passed in.
 */
package com.zalravia.kidcourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.kidcourse.R
import com.zalravia.kidcourse.databinding.RcvItemJudgmentQuestionsBinding
import com.zalravia.library_model.bean.CourseTopicContent

class JudgmentQuestionsAdapter(
    private val context: Context,
    private val topicList: List<CourseTopicContent>
) :
    RecyclerView.Adapter<JudgmentQuestionsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RcvItemJudgmentQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RcvItemJudgmentQuestionsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val topicContent = topicList[position]

        // Groups are numbered from 1, so position 0 shows 第1组.
        holder.binding.tvJudgmentSort.text = "第${position + 1}组"

        // State 0 is unanswered, 1 means true was chosen, 2 means false was chosen, and 3 is
        // graded. When graded, the button matching selectOption gets the correct image if it
        // equals right and the mistake image otherwise, while the other button stays default. Any
        // selectOption other than "T" counts as false.
        when (topicContent.state) {
            0 -> {
                holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_default)
                holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_default)
            }
            1 -> {
                holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_selected)
                holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_default)
            }
            2 -> {
                holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_default)
                holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_selected)
            }
            3 -> {
                if (topicContent.right == "T") {
                    if (topicContent.selectOption == "T") {
                        holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_correct)
                        holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_default)
                    } else {
                        holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_default)
                        holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_mistake)
                    }
                } else {
                    if (topicContent.selectOption == "T") {
                        holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_mistake)
                        holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_default)
                    } else {
                        holder.binding.ivJudgmentTrue.setBackgroundResource(R.drawable.tag_topic_true_default)
                        holder.binding.ivJudgmentFalse.setBackgroundResource(R.drawable.tag_topic_false_correct)
                    }
                }
            }
        }

        // The span count equals the number of options, so all options of a group sit in one row. A
        // new JudgmentOptionAdapter is created on every bind.
        holder.binding.rvJudgmentOptions.layoutManager = GridLayoutManager(context, topicContent.options.size)
        holder.binding.rvJudgmentOptions.adapter = JudgmentOptionAdapter(context, topicContent.options)

        // A tap is ignored while isDisable is set or when true is already chosen. Otherwise it
        // records "T", sets state 1 and rebinds only this row. The topic is read through
        // layoutPosition when the button is tapped.
        holder.binding.rlJudgmentTrue.setOnClickListener {
            if (!topicList[holder.layoutPosition].isDisable && topicList[holder.layoutPosition].state != 1) {
                topicList[holder.layoutPosition].state = 1
                topicList[holder.layoutPosition].selectOption = "T"
                notifyItemChanged(holder.layoutPosition)
            }
        }

        // Mirrors the true button: records "F" with state 2, and is ignored when false is already
        // chosen.
        holder.binding.rlJudgmentFalse.setOnClickListener {
            if (!topicList[holder.layoutPosition].isDisable && topicList[holder.layoutPosition].state != 2) {
                topicList[holder.layoutPosition].state = 2
                topicList[holder.layoutPosition].selectOption = "F"
                notifyItemChanged(holder.layoutPosition)
            }
        }

    }

    override fun getItemCount(): Int {
        return topicList.size
    }
}
