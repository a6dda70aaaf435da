/*
 * Shows review videos in ItemVideoBinding rows: the intro text, a rounded cover, a correct or
 * mistake tag from isright, and a collected or uncollected icon from isstored. Taps go back to the
 * owning ArenaReviewActivity, which handles collection changes, or open CollectPlayActivity over
 * the whole list.
 */
package com.zalravia.one.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vo.common.bean.CollectVideoInfo
import com.vo.common.util.GsonUtils
import com.zalravia.common.util.DisplayUtil
import com.zalravia.one.R
import com.zalravia.one.databinding.ItemVideoBinding
import com.zalravia.one.module.arena.review.ArenaReviewActivity
import com.zalravia.one.module.video.collect.CollectPlayActivity

class ArenaReviewAdapter(
    private val reviewActivity: ArenaReviewActivity,
    private val reviewList: ArrayList<CollectVideoInfo>,
) :
    RecyclerView.Adapter<ArenaReviewAdapter.MyViewHolder>() {

    inner class MyViewHolder(val viewBinding: ItemVideoBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val viewBinding = ItemVideoBinding.inflate(LayoutInflater.from(reviewActivity), parent, false)
        return MyViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val info = reviewList[position]
        holder.viewBinding.tvVideoIntroduce.text = info.entext
        // Rounds the cover's corners by 8 dp, converted to pixels for the current screen density.
        Glide.with(reviewActivity).load(info.cover).apply(
            RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dp2px(8.0f)))
        ).into(holder.viewBinding.ivVideoThumb)
        // Only the value 1 counts as correct; any other value shows the mistake tag. isstored
        // below follows the same rule for collected.
        if (info.isright == 1) {
            holder.viewBinding.ivVideoAnswerTag.setImageResource(R.drawable.icon_video_correct)
        } else {
            holder.viewBinding.ivVideoAnswerTag.setImageResource(R.drawable.icon_video_mistake)
        }
        if (info.isstored == 1) {
            holder.viewBinding.ivVideoCollectState.setImageResource(R.drawable.icon_video_collect)
        } else {
            holder.viewBinding.ivVideoCollectState.setImageResource(R.drawable.icon_video_uncollect)
        }
        // onSingleClick with 1000 ignores repeat taps that come within 1000 ms. The adapter passes
        // the current isstored, vid and bound position, and the activity makes the state change.
        holder.viewBinding.rlVideoCollectState.onSingleClick(1000, false) {
            reviewActivity.changeVideoCollectState(info.isstored, info.vid, position)
        }
        holder.viewBinding.llItemVideo.onSingleClick(1000, false) {
            // The player receives the whole list, serialised by GsonUtils.toArray, together with
            // the index of the tapped row.
            val intent = Intent(reviewActivity, CollectPlayActivity::class.java)
            intent.putExtra("video_list_info", GsonUtils.toArray(reviewList))
            intent.putExtra("video_position", position)
            reviewActivity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return reviewList.size
    }
}
