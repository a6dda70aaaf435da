package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.library_model.bean.SpokenMatchOptionInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.RcvItemChoiceOptionBinding
import com.zalravia.longvideo.ui.spoken.answer.match.SpokenMatchFragment

/**
 * One column of a spoken matching question. An option's state paints its row: 0 open (white),
 * 1 picked (blue), 2 matched (green), 3 mismatched (red), 4 done (grey). The first tap picks an
 * option and hands it to the fragment as selectOptions; a tap in the same column moves the pick,
 * a tap in the other column lets the fragment's showMatchResult judge the pair.
 */
class MatchOptionAdapter(
    private val fragment: SpokenMatchFragment,
    private val optionList: MutableList<SpokenMatchOptionInfo>
) : RecyclerView.Adapter<MatchOptionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RcvItemChoiceOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemChoiceOptionBinding.inflate(
            LayoutInflater.from(fragment.requireContext()),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return optionList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = optionList[position]
        val (background, color) = when (option.state) {
            1 -> R.drawable.choice_option_selected_bg to com.zalravia.library_res.R.color.blue_10A9FF
            2 -> R.drawable.choice_option_correct_bg to com.zalravia.library_res.R.color.green_16B857
            3 -> R.drawable.choice_option_mistake_bg to com.zalravia.library_res.R.color.red_FF1616
            4 -> R.drawable.grey_blank_bg to com.zalravia.library_res.R.color.grey_D9
            else -> R.drawable.white_square10_bg to com.zalravia.library_res.R.color.black_333
        }
        holder.binding.tvChoiceOption.setBackgroundResource(background)
        holder.binding.tvChoiceOption.setTextColor(ContextCompat.getColor(fragment.requireContext(), color))
        holder.binding.tvChoiceOption.text = option.content
        holder.binding.tvChoiceOption.onSingleClick(300, false) {
            val clicked = optionList[holder.layoutPosition]
            // Only open or picked options answer a tap; judged and done ones wait or stay put.
            if (clicked.state != 0 && clicked.state != 1) return@onSingleClick
            val select = fragment.selectOptions
            when {
                select === clicked -> {
                    clicked.state = 0
                    fragment.selectOptions = null
                    notifyItemChanged(holder.layoutPosition)
                }
                select == null || optionList.any { it === select } -> {
                    select?.let {
                        it.state = 0
                        notifyItemChanged(optionList.indexOfFirst { o -> o === it })
                    }
                    clicked.state = 1
                    fragment.selectOptions = clicked
                    notifyItemChanged(holder.layoutPosition)
                }
                else -> fragment.showMatchResult(clicked)
            }
        }
    }
}
