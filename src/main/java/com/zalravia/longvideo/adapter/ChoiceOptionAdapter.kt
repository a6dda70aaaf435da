package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.library_model.bean.SpokenOptionInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.RcvItemChoiceOptionBinding
import com.zalravia.longvideo.ui.spoken.answer.choice.SpokenChoiceFragment

/**
 * Keeps the selection state for a spoken choice question: a tap moves the highlight without
 * grading, and grading happens only when notifyOptionResult runs. Before grading, the selected row
 * is blue and the others are white. After grading, right options are green and wrong ones red. The
 * fragment is told twice: enableContinue when a new option is picked, and submitAnswer with that
 * option's isRight when the result is shown.
 */
class ChoiceOptionAdapter(
    fragment: SpokenChoiceFragment,
    optionList: MutableList<SpokenOptionInfo>
) :
    RecyclerView.Adapter<ChoiceOptionAdapter.ViewHolder>() {
    private val fragment: SpokenChoiceFragment
    private val optionList: MutableList<SpokenOptionInfo>
    private var isAnswer: Boolean = false
    private var isCorrect: Boolean = false                  //是否选择正确

    /**
     * A value of -1 means nothing is picked yet and matches no row, so the first bind paints every
     * option white.
     */
    var selectPosition: Int = -1                            //选择的答案

    init {
        this.fragment = fragment
        this.optionList = optionList
    }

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
        // The color here depends on isRight, not on the selection, so an unselected right option
        // that gets rebound also turns green.
        if (isAnswer) {
            if (optionList[position].isRight) {
                holder.binding.tvChoiceOption.setBackgroundResource(R.drawable.choice_option_correct_bg)
                holder.binding.tvChoiceOption.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        com.zalravia.library_res.R.color.green_16B857
                    )
                )
            } else {
                holder.binding.tvChoiceOption.setBackgroundResource(R.drawable.choice_option_mistake_bg)
                holder.binding.tvChoiceOption.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        com.zalravia.library_res.R.color.red_FF1616
                    )
                )
            }
        } else {
            if (selectPosition == position) {
                holder.binding.tvChoiceOption.setBackgroundResource(R.drawable.choice_option_selected_bg)
                holder.binding.tvChoiceOption.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        com.zalravia.library_res.R.color.blue_10A9FF
                    )
                )
            } else {
                holder.binding.tvChoiceOption.setBackgroundResource(R.drawable.white_square10_bg)
                holder.binding.tvChoiceOption.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        com.zalravia.library_res.R.color.black_333

                    )
                )
            }
        }
        holder.binding.tvChoiceOption.text = optionList[position].content
        // Tapping the row that is already selected does nothing. A new pick repaints every row so
        // the old highlight clears, then tells the fragment it can continue.
        holder.binding.tvChoiceOption.onSingleClick(500, false) {
            if (selectPosition != holder.layoutPosition) {
                selectPosition = holder.layoutPosition
                notifyDataSetChanged()
                fragment.enableContinue()
            }
        }
    }

    /**
     * Expects selectPosition to hold a picked index, because it indexes optionList directly.
     * isAnswer is set first so that the selected row's rebind uses the answered colors. Only that
     * row is refreshed, so other visible rows keep their earlier colors until they are rebound.
     */
    fun notifyOptionResult(){
        isAnswer = true
        fragment.submitAnswer(this.optionList[selectPosition].isRight)
        notifyItemChanged(selectPosition)
    }

}
