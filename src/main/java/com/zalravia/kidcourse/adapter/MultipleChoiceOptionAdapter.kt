/*
 * Shows the options of one multiple-choice topic, each as a selection label badge plus option
 * text, and lets the user pick one. Views are looked up once per holder with findViewById, and
 * onBindViewHolder colours the badge from the option's state. A tap rewrites the state of every
 * option in topicContent and redraws the whole list. Because the states live in the shared
 * CourseTopicContent, the caller reads the choice from that same object.
 */
package com.zalravia.kidcourse.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.kidcourse.R
import com.zalravia.library_model.bean.CourseTopicContent
import com.zalravia.library_model.bean.CourseTopicOption

class MultipleChoiceOptionAdapter(
    private val context: Context,
    private val topicContent: CourseTopicContent
) :
    RecyclerView.Adapter<MultipleChoiceOptionAdapter.ViewHolder>() {

    /**
     * Holds the three views so each bind reuses them instead of repeating the lookups.
     */
    inner class ViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOptionSelection: AppCompatTextView = itemView.findViewById(R.id.tv_option_selection)
        val tvOptionWord: AppCompatTextView = itemView.findViewById(R.id.tv_option_word)
        val llItemTopicOption: LinearLayoutCompat = itemView.findViewById(R.id.ll_item_topic_option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView =
            LayoutInflater.from(context).inflate(R.layout.rcv_item_multiple_choice_option, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val option: CourseTopicOption = topicContent.options[position]

        holder.tvOptionSelection.text = option.selection

        // Uses the same '#' marking as the judgment options: after the marks are removed, the text
        // between the first and last '#' is drawn red and underlined.
        if (option.option.contains("#")) {
            val start = option.option.indexOf("#")
            val end = option.option.lastIndexOf("#")
            val spannableString = SpannableString(option.option.replace("#", ""))
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_DE4646))
            spannableString.setSpan(foregroundColorSpan, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(UnderlineSpan(), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tvOptionWord.text = spannableString
        } else {
            holder.tvOptionWord.text = option.option
        }

        // State 0 is unselected (grey) and 1 is selected (blue). State 2 is graded: an option
        // whose selection equals topicContent.right turns green, and any other graded option turns
        // red on a pink circle.
        when (option.state) {
            0 -> {
                holder.tvOptionSelection.setTextColor(ContextCompat.getColor(context, R.color.grey_C))
                holder.tvOptionSelection.setBackgroundResource(R.drawable.grey_circle_bg)
            }
            1 -> {
                holder.tvOptionSelection.setTextColor(ContextCompat.getColor(context, R.color.blue_55ADFF))
                holder.tvOptionSelection.setBackgroundResource(R.drawable.blue_circle_bg)
            }
            2 -> {
                if (option.selection == topicContent.right) {
                    holder.tvOptionSelection.setTextColor(ContextCompat.getColor(context, R.color.green_8ADB8D))
                    holder.tvOptionSelection.setBackgroundResource(R.drawable.green_circle_bg)
                } else {
                    holder.tvOptionSelection.setTextColor(ContextCompat.getColor(context, R.color.red_DE4646))
                    holder.tvOptionSelection.setBackgroundResource(R.drawable.pink_circle_bg)
                }
            }
        }

        holder.llItemTopicOption.onSingleClick(500) {
            // Taps count only while isDisable is false, and only on an option still in state 0, so
            // tapping the chosen option again does nothing. The loop sets the tapped index to 1
            // and every other option, graded ones included, to 0, which leaves exactly one option
            // selected. notifyDataSetChanged redraws every row because the previous selection
            // could be in any of them.
            if (!topicContent.isDisable && topicContent.options[holder.layoutPosition].state == 0) {
                var i = 0
                for (temp in topicContent.options) {
                    if (holder.layoutPosition == i) {
                        temp.state = 1
                    } else {
                        temp.state = 0
                    }
                    i++
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return topicContent.options.size
    }
}
