/*
 * Shows the user's saved videos, each row with a cover image and intro text, and switches between
 * a viewing mode and an edit mode for picking videos. The list and the single canEdit flag are
 * shared by every row, so changing either one rebinds all rows. In edit mode a tap flips the
 * video's own isSelect flag and reports the change to CollectVideoActivity.changeSelectList, which
 * keeps the activity's selection list in step. Outside edit mode a tap opens CollectPlayActivity
 * with the whole list and the tapped index.
 */
package com.zalravia.one.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.QueryVideoInfo
import com.vo.common.util.GlideUtil
import com.vo.common.util.GsonUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.ItemCollectVideoBinding
import com.zalravia.one.module.collect.video.CollectVideoActivity
import com.zalravia.one.module.video.collect.CollectPlayActivity

class CollectVideoAdapter(
    private val activity: CollectVideoActivity,
    private var collectVideoList: ArrayList<QueryVideoInfo>
) : RecyclerView.Adapter<CollectVideoAdapter.AlbumViewHolder>() {

    /**
     * Edit-mode flag shared by all rows; each row reads it both when bound and when tapped, so it
     * must change only together with a full rebind.
     */
    private var canEdit = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val itemBinding: ItemCollectVideoBinding =
            ItemCollectVideoBinding.inflate(LayoutInflater.from(activity), parent, false)
        return AlbumViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return collectVideoList.size
    }

    /**
     * Swaps in the caller's list by reference and rebinds everything, because no per-item
     * difference is computed.
     */
    fun setData(list: ArrayList<QueryVideoInfo>) {
        collectVideoList = list
        notifyDataSetChanged()
    }

    /**
     * Flips edit mode both ways, and every visible row is rebound so the selection overlay appears
     * or disappears at once.
     */
    fun controlEdit() {
        if (canEdit) {
            canEdit = false
            notifyDataSetChanged()
        } else {
            canEdit = true
            notifyDataSetChanged()
        }
    }

    /**
     * Only leaves edit mode; when it is already off, nothing is rebound.
     */
    fun hideEdit() {
        if (canEdit) {
            canEdit = false
            notifyDataSetChanged()
        }
    }

    /**
     * Selection lives on the QueryVideoInfo object, so it survives rebinding and scrolling. For
     * example, tapping an unselected video at position 3 sets isSelect to true, redraws only row 3
     * with the selected icon, then calls changeSelectList(true, item).
     */
    private fun selectItem(position: Int) {
        val videoInfo: QueryVideoInfo = collectVideoList[position]
        if (videoInfo.isSelect) {
            videoInfo.isSelect = false
            notifyItemChanged(position)
            activity.changeSelectList(false, videoInfo)
        } else {
            videoInfo.isSelect = true
            notifyItemChanged(position)
            activity.changeSelectList(true, videoInfo)
        }
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // Both branches are needed because a recycled holder can arrive with either visibility
        // from its previous item.
        if (canEdit) {
            if (holder.viewBinding.rlVideoEdit.visibility == View.GONE) {
                holder.viewBinding.rlVideoEdit.visibility = View.VISIBLE
            }
        } else {
            if (holder.viewBinding.rlVideoEdit.visibility == View.VISIBLE) {
                holder.viewBinding.rlVideoEdit.visibility = View.GONE
            }
        }
        val videoInfo: QueryVideoInfo = collectVideoList[position]
        // The icon is set from isSelect on every bind, so a reused holder never shows another
        // video's selection.
        if (videoInfo.isSelect) {
            holder.viewBinding.ivVideoEdit.setImageResource(R.drawable.icon_item_selected)
        } else {
            holder.viewBinding.ivVideoEdit.setImageResource(R.drawable.icon_item_unselect)
        }
        holder.viewBinding.tvVideoIntroduce.text = videoInfo.entext
        GlideUtil.loadImage(
            activity,
            videoInfo.cover,
            holder.viewBinding.ivVideoThumb
        )
        // In edit mode a tap toggles selection, otherwise it opens the player
        holder.viewBinding.llItemVideo.onSingleClick(500, false) {
            // holder.layoutPosition is read at tap time rather than the bound position, so the tap
            // targets the row's current place.
            if (canEdit) {
                selectItem(holder.layoutPosition)
            } else {
                val intent = Intent(activity, CollectPlayActivity::class.java)
                // The full list is serialized with GsonUtils and the tapped index is sent along
                // with it, so the player starts at that video with all saved videos available.
                intent.putExtra("video_list_info", GsonUtils.toArray<QueryVideoInfo>(collectVideoList))
                intent.putExtra("video_position", holder.layoutPosition)
                activity.startActivity(intent)
            }
        }
    }

    inner class AlbumViewHolder(val viewBinding: ItemCollectVideoBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
