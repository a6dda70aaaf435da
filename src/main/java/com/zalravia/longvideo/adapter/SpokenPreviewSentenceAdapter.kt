/*
 * Shows the sentences to preview before practice as rows, each with a two-digit sequence number,
 * the English text and the Chinese text. RecyclerView creates rows through onCreateViewHolder and
 * gets the row count from getItemCount. It fills each row in onBindViewHolder by reading the item
 * at that position from the list passed in.
 */
package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.library_model.bean.SpokenSentenceInfo
import com.zalravia.longvideo.databinding.RcvItemSpokenPreviewSentenceBinding
import com.zalravia.longvideo.ui.spoken.start.SpokenStartActivity

/**
 * 练习之前预览句型，adapter
 */
class SpokenPreviewSentenceAdapter(
    private val activity: SpokenStartActivity,
    private val sentenceList: List<SpokenSentenceInfo>
) : RecyclerView.Adapter<SpokenPreviewSentenceAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemSpokenPreviewSentenceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflating with attachToRoot false lets RecyclerView add the row itself while still
         * applying the parent's layout params.
         */
        val binding =
            RcvItemSpokenPreviewSentenceBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sentenceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //序号补齐为两位
        val itemInfo = sentenceList[position]
        holder.binding.run {
            // Position 0 shows "01" and position 8 shows "09"; from position 9 the number is used
            // as is, giving "10", and position 99 gives "100".
            if (position < 9) {
                tvSentenceSort.text = "0" + (position + 1).toString()
            } else {
                tvSentenceSort.text = (position + 1).toString()
            }
            tvSentenceEnglish.text = itemInfo.en
            tvSentenceChinese.text = itemInfo.cn
        }
    }

}
