/*
 * Shows the options of a judgment question as text, drawing the part wrapped in '#' marks in red
 * with an underline. Each row binds one CourseTopicOption, and the adapter keeps no selection
 * state of its own.
 */
package com.zalravia.kidcourse.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.kidcourse.R
import com.zalravia.kidcourse.databinding.RcvItemJudgmentOptionBinding
import com.zalravia.library_model.bean.CourseTopicOption

class JudgmentOptionAdapter(
    private val context: Context,
    private val optionsList: ArrayList<CourseTopicOption>
) :
    RecyclerView.Adapter<JudgmentOptionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RcvItemJudgmentOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemJudgmentOptionBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = optionsList[position]
        // Worked example: "ab#cd#e" gives start 2 and end 5. Removing the marks leaves "abcde",
        // where the marked "cd" sits at indices 2 and 3. The exclusive span end is therefore end -
        // 1 = 4, because removing the opening mark shifts the closing index left by one.
        if (option.option.contains("#")) {
            val start = option.option.indexOf("#")
            val end = option.option.lastIndexOf("#")
            val spannableString = SpannableString(option.option.replace("#", ""))
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_DE4646))
            spannableString.setSpan(foregroundColorSpan, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(UnderlineSpan(), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvJudgmentOption.text = spannableString
        } else {
            // Text without any '#' is shown exactly as given.
            holder.binding.tvJudgmentOption.text = option.option
        }
    }

    override fun getItemCount(): Int {
        return optionsList.size
    }
}
