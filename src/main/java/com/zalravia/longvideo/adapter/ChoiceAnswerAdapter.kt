package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.library_model.bean.CollectionTopicOption
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.RcvItemChoiceAnswerBinding
import com.zalravia.longvideo.ui.collection.learning.CollectionLearningActivity

/**
 * Shows a choice question's options and grades only the first tap: the tapped row turns green or
 * red, and the activity gets answerChoiceComplete with 1 for right or 0 for wrong. The click
 * handler, every bind and showAnswer share isAnswer. Once it is true, taps do nothing and every
 * rebind paints each option by its isRight flag. showAnswer reveals all options at once and
 * reports 1.
 */
class ChoiceAnswerAdapter(
    activity: CollectionLearningActivity,
    choiceAnswerList: MutableList<CollectionTopicOption>
) :
    RecyclerView.Adapter<ChoiceAnswerAdapter.ViewHolder>() {

    private val choiceAnswerList: MutableList<CollectionTopicOption> = choiceAnswerList
    /**
     * This flag is public and mutable from outside. Setting it alone changes how later taps and
     * binds behave, but it repaints nothing on screen.
     */
    var isAnswer: Boolean = false
    private val activity: CollectionLearningActivity = activity;

    inner class ViewHolder(val binding: RcvItemChoiceAnswerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemChoiceAnswerBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 gets the A tag and every other row gets B, so with three options, rows 1
        // and 2 both show B.
        if (position == 0) {
            holder.binding.ivChoiceAnswerTag.setBackgroundResource(R.drawable.icon_choice_answer_a)
        } else {
            holder.binding.ivChoiceAnswerTag.setBackgroundResource(R.drawable.icon_choice_answer_b)
        }

        // In the answered state, the correct or mistake icon replaces the letter tag set above,
        // and the text turns white.
        if (isAnswer) {
            if (choiceAnswerList[position].isRight) {
                holder.binding.rlItemChoiceAnswer.setBackgroundResource(R.drawable.green_round27_bg)
                holder.binding.ivChoiceAnswerTag.setBackgroundResource(R.drawable.icon_choice_answer_correct)
            } else {
                holder.binding.rlItemChoiceAnswer.setBackgroundResource(R.drawable.red_round27_bg)
                holder.binding.ivChoiceAnswerTag.setBackgroundResource(R.drawable.icon_choice_answer_mistake)
            }
            holder.binding.tvChoiceAnswer.setTextColor(ContextCompat.getColor(activity, R.color.white))
        }

        holder.binding.tvChoiceAnswer.text = choiceAnswerList[position].content
        holder.binding.rlItemChoiceAnswer.onSingleClick(1000, false) {
            if (!isAnswer) {
                isAnswer = true
                // The handler reads layoutPosition at tap time instead of the bound position, so
                // the graded row is the one now on screen.
                if (choiceAnswerList[holder.layoutPosition].isRight) {
                    holder.binding.rlItemChoiceAnswer.setBackgroundResource(R.drawable.green_round27_bg)
                    holder.binding.ivChoiceAnswerTag.setBackgroundResource(R.drawable.icon_choice_answer_correct)
                    activity.answerChoiceComplete(1)
                } else {
                    holder.binding.rlItemChoiceAnswer.setBackgroundResource(R.drawable.red_round27_bg)
                    holder.binding.ivChoiceAnswerTag.setBackgroundResource(R.drawable.icon_choice_answer_mistake)
                    activity.answerChoiceComplete(0)
                }
            }
        }
    }

    /**
     * The flag is set before notifyDataSetChanged so that the full rebind takes the answered
     * branch for every row.
     */
    fun showAnswer() {
        isAnswer = true
        notifyDataSetChanged()
        activity.answerChoiceComplete(1)
    }


    override fun getItemCount(): Int {
        return choiceAnswerList.size
    }
}
