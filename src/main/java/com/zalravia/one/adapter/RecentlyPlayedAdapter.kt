/*
 * Lists recently played videos from RecentlyActivity, grouped under date headers, with a
 * thumbnail, text, a collect icon and a right or wrong answer tag on each row. Tapping the collect
 * area hands the position and vid to the activity's collect or cancel method. Tapping the row
 * opens CollectPlayActivity with the whole list and the tapped index.
 */
package com.zalravia.one.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import cc.taylorzhang.singleclick.onSingleClick

import com.vo.common.bean.QueryVideoInfo
import com.vo.common.util.GlideUtil
import com.vo.common.util.GsonUtils
import com.zalravia.one.R
import com.zalravia.one.module.recently.RecentlyActivity
import com.zalravia.one.module.video.collect.CollectPlayActivity

class RecentlyPlayedAdapter(private val activit: RecentlyActivity, private val recentlyPlayedList: List<QueryVideoInfo>) :
    RecyclerView.Adapter<RecentlyPlayedAdapter.AlbumViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val view: View =
            LayoutInflater.from(activit).inflate(R.layout.item_recently_played, parent, false)
        return AlbumViewHolder(view)
    }

    override fun getItemCount(): Int {
        return recentlyPlayedList.size
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val info = recentlyPlayedList[position]
        // A date header appears on the first row and wherever dateStr differs from the row before,
        // so equal dates must sit next to each other or one date gets several headers. Example:
        // dates A, A, B show headers on rows 0 and 2.
        if (position == 0) {
            holder.tvRecentlyDate.text = info.dateStr
            holder.tvRecentlyDate.visibility = View.VISIBLE
        } else {
            if (recentlyPlayedList[position].dateStr != recentlyPlayedList[position - 1].dateStr) {
                holder.tvRecentlyDate.text = info.dateStr
                holder.tvRecentlyDate.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE removes the header's space on rows that continue the
                // same date.
                holder.tvRecentlyDate.visibility = View.GONE
            }
        }
        holder.tvVideoIntroduce.text = info.entext
        GlideUtil.loadImage(
            activit,
            info.cover,
            holder.ivVideoThumb
        )
        // Only the string "0" counts as not collected; any other isstored value, including null,
        // shows the collected icon.
        if ("0" == info.isstored)
            holder.ivVideoCollectState.setBackgroundResource(R.drawable.icon_video_uncollect)
        else
            holder.ivVideoCollectState.setBackgroundResource(R.drawable.icon_video_collect)
        // An isright of 1 shows the correct tag; any other value shows the mistake tag.
        if (info.isright == 1) {
            holder.ivVideoAnswerTag.setBackgroundResource(R.drawable.icon_video_correct)
        } else {
            holder.ivVideoAnswerTag.setBackgroundResource(R.drawable.icon_video_mistake)
        }
        // The same isstored test chooses between collectVideo and cancelCollectVideo, using the
        // position and vid captured when the row was bound.
        holder.rlVideoCollectState.onSingleClick(500, false) {
            if ("0" == info.isstored)
                activit.collectVideo(position, info.vid)
            else
                activit.cancelCollectVideo(position, info.vid)
        }
        holder.llItemVideo.onSingleClick(500, false) {
            val intent = Intent(activit, CollectPlayActivity::class.java)
            // The full list, converted by GsonUtils.toArray, is passed under video_list_info, and
            // the tapped index is passed under video_position.
            intent.putExtra("video_list_info", GsonUtils.toArray(recentlyPlayedList))
            intent.putExtra("video_position", position)
            activit.startActivity(intent)
        }
    }

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivVideoThumb: AppCompatImageView = itemView.findViewById(R.id.iv_video_thumb)
        val ivVideoCollectState: AppCompatImageView =
            itemView.findViewById(R.id.iv_video_collect_state)
        val ivVideoAnswerTag: AppCompatImageView =
            itemView.findViewById(R.id.iv_video_answer_tag)
        val tvVideoIntroduce: AppCompatTextView = itemView.findViewById(R.id.tv_video_introduce)
        val tvRecentlyDate: AppCompatTextView = itemView.findViewById(R.id.tv_recently_date)
        val rlVideoCollectState: RelativeLayout = itemView.findViewById(R.id.rl_video_collect_state)
        val llItemVideo: LinearLayoutCompat = itemView.findViewById(R.id.ll_item_video)
    }
}
