/*
 * Binds arena leaderboard entries to item_arena_ranking rows that show rank, nickname, tier name,
 * avatar, tier icon and star image. MyViewHolder finds the row's views once. onBindViewHolder
 * styles the rank tag by the row's position in the list and fills the text and images from the
 * ArenaRankingInfo at that position. All images, including the star drawables, are loaded through
 * Glide with the adapter's context.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vo.common.bean.ArenaRankingInfo
import com.zalravia.one.R

class ArenaRankingAdapter(
    private val context: Context,
    private val rankingList: ArrayList<ArenaRankingInfo>,
) : RecyclerView.Adapter<ArenaRankingAdapter.MyViewHolder>() {

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlArenaRankingTag: RelativeLayout
        val tvArenaRanking: AppCompatTextView
        val tvArenaRankingNickname: AppCompatTextView
        val tvArenaRankingInfo: AppCompatTextView
        val ivArenaRankingAvatar: AppCompatImageView
        val ivArenaRankingStar: AppCompatImageView
        val ivArenaRankingLabel: AppCompatImageView

        init {
            rlArenaRankingTag = itemView.findViewById(R.id.rl_arena_ranking_tag)
            tvArenaRanking = itemView.findViewById(R.id.tv_arena_ranking)
            tvArenaRankingNickname = itemView.findViewById(R.id.tv_arena_ranking_nickname)
            tvArenaRankingInfo = itemView.findViewById(R.id.tv_arena_ranking_info)
            ivArenaRankingAvatar = itemView.findViewById(R.id.iv_arena_ranking_avatar)
            ivArenaRankingStar = itemView.findViewById(R.id.iv_arena_ranking_star)
            ivArenaRankingLabel = itemView.findViewById(R.id.iv_arena_ranking_label)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_arena_ranking, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val info = rankingList[position]
        // The first three rows each get their own tag background and hide the rank number, so the
        // tag alone marks those places. Every later row uses the default tag and shows the number.
        when (position) {
            0 -> {
                holder.rlArenaRankingTag.setBackgroundResource(R.drawable.tag_arena_ranking_first)
                holder.tvArenaRanking.visibility = View.INVISIBLE
            }
            1 -> {
                holder.rlArenaRankingTag.setBackgroundResource(R.drawable.tag_arena_ranking_second)
                holder.tvArenaRanking.visibility = View.INVISIBLE
            }
            2 -> {
                holder.rlArenaRankingTag.setBackgroundResource(R.drawable.tag_arena_ranking_third)
                holder.tvArenaRanking.visibility = View.INVISIBLE
            }
            else -> {
                holder.rlArenaRankingTag.setBackgroundResource(R.drawable.tag_arena_ranking_default)
                holder.tvArenaRanking.visibility = View.VISIBLE
            }
        }
        // The number comes from info.rank rather than from position, and it is written even on the
        // top three rows, where the view is invisible.
        holder.tvArenaRanking.text = info.rank.toString()
        holder.tvArenaRankingNickname.text = info.nickname
        holder.tvArenaRankingInfo.text = info.duanName
        Glide.with(context).load(info.headImg).into(holder.ivArenaRankingAvatar)
        Glide.with(context).load(info.icon).into(holder.ivArenaRankingLabel)
        // As in the honor list, stars appear only below level 5. Here duanStar 0 to 3 picks the
        // drawable, which is loaded into the image through Glide instead of set as a background.
        if (info.level < 5) {
            when (info.duanStar) {
                0 -> Glide.with(context).load(R.drawable.honor_star_empty)
                    .into(holder.ivArenaRankingStar)
                1 -> {
                    Glide.with(context).load(R.drawable.honor_star_one)
                        .into(holder.ivArenaRankingStar)
                }
                2 -> {
                    Glide.with(context).load(R.drawable.honor_start_two)
                        .into(holder.ivArenaRankingStar)
                }
                3 -> {
                    Glide.with(context).load(R.drawable.honor_star_full)
                        .into(holder.ivArenaRankingStar)
                }
            }
            holder.ivArenaRankingStar.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the star's space, so rows at level 5 and above keep
            // the same layout width.
            holder.ivArenaRankingStar.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return rankingList.size
    }
}
