/*
 * Shows subtitle lines, each with English text built by SpokenViewUtil.buildSubtitle and the
 * Chinese text, and highlights one line in red. The highlighted line is the one whose position
 * equals currentPosition. changeCurrentPosition updates that field and rebinds every row, so each
 * row picks its colours from the new value.
 */
package com.zalravia.longvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.library_model.bean.SrtInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.RcvItemSpokenSubtitleBinding
import com.zalravia.longvideo.utils.view.SpokenViewUtil

/**
 *  字幕列表, adapter
 */

class SpokenSubtitleAdapter(
    private val context: Context,
    private val subtitleList: MutableList<SrtInfo>,
    private val partId: Int
) : RecyclerView.Adapter<SpokenSubtitleAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemSpokenSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at 0, so the first line is red before any change; a value outside the list highlights
     * no row.
     */
    var currentPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RcvItemSpokenSubtitleBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return subtitleList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvSubtitleChinese.text = subtitleList[position].chineseStr ?: ""
        if (position == currentPosition) {
            SpokenViewUtil.buildSubtitle(
                context,
                holder.binding.tbSubtitleEnglish,
                ContextCompat.getColor(context, R.color.red_EC483A),
                subtitleList[position].englishStr ?: "",
                partId
            )
            holder.binding.tvSubtitleChinese.setTextColor(
                ContextCompat.getColor(context, R.color.red_EC483A)
            )
        } else {
            // Both texts get their colour in each branch, so a reused row does not keep red from
            // an earlier bind.
            SpokenViewUtil.buildSubtitle(
                context,
                holder.binding.tbSubtitleEnglish,
                ContextCompat.getColor(context, com.zalravia.library_res.R.color.grey_94),
                subtitleList[position].englishStr ?: "",
                partId
            )
            holder.binding.tvSubtitleChinese.setTextColor(
                ContextCompat.getColor(context, com.zalravia.library_res.R.color.grey_B9)
            )
        }
    }

    /**
     * 变化高亮位置
     */
    fun changeCurrentPosition(position: Int) {
        currentPosition = position
        // A full refresh rebinds both the old and the new highlighted rows.
        notifyDataSetChanged()
    }


}
