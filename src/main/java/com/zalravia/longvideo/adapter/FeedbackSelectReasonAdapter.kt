/*
 * Lists reason names as rows with no tap handling; the adapter only reads the list it was given,
 * so a change to that list shows up only after the caller notifies the adapter.
 */
package com.zalravia.longvideo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.library_model.bean.FeedbackReasonInfo
import com.zalravia.longvideo.databinding.ItemFeedbackSelectReasonBinding

/** The chosen feedback reasons, shown by name in a strip. */
class FeedbackSelectReasonAdapter(
    private val context: Context,
    private val reasonList: MutableList<FeedbackReasonInfo>
) : RecyclerView.Adapter<FeedbackSelectReasonAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemFeedbackSelectReasonBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The row is inflated unattached because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFeedbackSelectReasonBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = reasonList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // isSelected is not read here, so every entry in the list is shown.
        holder.binding.tvSelectReason.text = reasonList[position].name
    }
}
