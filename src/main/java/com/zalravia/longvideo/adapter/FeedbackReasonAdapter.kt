/*
 * Shows a reason's name with a checked or unchecked icon and flips that reason's selection in
 * place on a tap, so the caller reads the choice back from its own list.
 */
package com.zalravia.longvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.library_model.bean.FeedbackReasonInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.ItemFeedbackReasonBinding

/**
 * The reasons of one feedback category with a check mark each; a tap toggles the reason's
 * isSelected in the list it was given.
 */
class FeedbackReasonAdapter(
    private val context: Context,
    private val reasonList: MutableList<FeedbackReasonInfo>
) : RecyclerView.Adapter<FeedbackReasonAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemFeedbackReasonBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFeedbackReasonBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = reasonList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = reasonList[position]
        holder.binding.tvFeedbackReason.text = reason.name
        // The icon depends on isSelected alone, so the rebind that follows a tap redraws it.
        holder.binding.ivFeedbackReasonCheck.setImageResource(
            if (reason.isSelected) R.drawable.icon_item_selected else R.drawable.icon_item_unselect
        )
        holder.binding.llFeedbackReason.setOnClickListener {
            reason.isSelected = !reason.isSelected
            // The position is read when the tap happens rather than captured at bind time, so it
            // stays right if rows have moved; the change makes RecyclerView rebind this row.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
