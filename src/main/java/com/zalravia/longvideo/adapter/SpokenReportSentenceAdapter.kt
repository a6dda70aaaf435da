/*
 * Lists the sentences of a practice report, one row per item with a sequence number, the Chinese
 * text and the English text. Rows are inflated without attaching to the parent, since RecyclerView
 * adds them itself. Each bind looks up the item by position, so the rows always follow the list's
 * size and order.
 */
package com.zalravia.longvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.library_model.bean.SpokenSentenceInfo
import com.zalravia.longvideo.databinding.RcvItemSpokenReportSentenceBinding

/**
 * 练习报告中的句型列表adapter
 */
class SpokenReportSentenceAdapter(
    private val context: Context,
    private val sentenceList: List<SpokenSentenceInfo>
) : RecyclerView.Adapter<SpokenReportSentenceAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemSpokenReportSentenceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RcvItemSpokenReportSentenceBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sentenceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only one-digit numbers are padded: position 3 shows "04" and position 12 shows "13".
        if (position < 9) {
            holder.binding.tvSentenceSort.text = "0" + (position + 1).toString()
        } else {
            holder.binding.tvSentenceSort.text = (position + 1).toString()
        }
        val itemInfo = sentenceList[position]
        holder.binding.tvSentenceChinese.text = itemInfo.cn
        holder.binding.tvSentenceEnglish.text = itemInfo.en
    }

}
