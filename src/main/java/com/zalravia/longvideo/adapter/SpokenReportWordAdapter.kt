/*
 * Fills the word list of a practice report, each row showing a word and its interpretation from
 * QueryWordInfo. The adapter only reads the list: the row count is its size. Each bind sets both
 * text fields from the item at that position, so a reused row never keeps text from its previous
 * item.
 */
package com.zalravia.longvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vo.common.bean.QueryWordInfo
import com.zalravia.longvideo.databinding.RcvItemSpokenWordBinding

/**
 * spoken report 练习报告中的单词列表adapter
 */
class SpokenReportWordAdapter(
    private val context: Context,
    private val wordList: List<QueryWordInfo>
) : RecyclerView.Adapter<SpokenReportWordAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemSpokenWordBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemSpokenWordBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return wordList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemInfo = wordList[position]
        holder.binding.run {
            tvWord.text = itemInfo.word
            tvWordInfo.text = itemInfo.wordInterpretation
        }
    }

}
