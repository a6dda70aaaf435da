/*
 * Shows the sentences to review, one row per item with a two-digit number, the Chinese text and
 * the English text. The list is typed as mutable, but the adapter never changes it. The row count
 * is read from the list on each getItemCount call, and each bind indexes it by position.
 */
package com.zalravia.longvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.library_model.bean.SpokenSentenceInfo
import com.zalravia.longvideo.databinding.RcvItemSpokenReviewSentenceBinding

/**
 * 复习句型列表adapter
 */
class SpokenReviewSentenceAdapter(
    private val context: Context,
    private val sentenceList: MutableList<SpokenSentenceInfo>
) : RecyclerView.Adapter<SpokenReviewSentenceAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemSpokenReviewSentenceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RcvItemSpokenReviewSentenceBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sentenceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbers start at 1 and get a leading zero below 10: position 0 gives "01" and position 9
        // gives "10".
        if (position < 9) {
            holder.binding.tvSentenceNo.text = "0" + (position + 1).toString()
        } else {
            holder.binding.tvSentenceNo.text = (position + 1).toString()
        }
        val itemInfo = sentenceList[position]
        holder.binding.tvSentenceChinese.text = itemInfo.cn
        holder.binding.tvSentenceEnglish.text = itemInfo.en
    }

}
