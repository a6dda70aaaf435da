/*
 * Binds a list of arena honor tiers to item_arena_honor rows, each showing the tier name, an
 * optional label icon, a star image and an experience bar. onCreateViewHolder inflates the row and
 * MyViewHolder looks up its views once. onBindViewHolder then reads the ArenaHonorInfo at that
 * position and uses maxExp, level and starts to decide what to show.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vo.common.bean.ArenaHonorInfo
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.widget.progressbar.NumberProgressBar

class ArenaHonorAdapter(private val context: Context, private val honorList: ArrayList<ArenaHonorInfo>) :
    RecyclerView.Adapter<ArenaHonorAdapter.MyViewHolder>() {

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHonorStar: AppCompatImageView
        val tvHonorInfo: AppCompatTextView
        val tvHonorExperience: AppCompatTextView
        val ivHonorLabel: AppCompatImageView
        val honorProgress: NumberProgressBar

        init {
            ivHonorStar = itemView.findViewById(R.id.iv_honor_star)
            tvHonorInfo = itemView.findViewById(R.id.tv_honor_info)
            tvHonorExperience = itemView.findViewById(R.id.tv_honor_experience)
            ivHonorLabel = itemView.findViewById(R.id.iv_honor_label)
            honorProgress = itemView.findViewById(R.id.honor_progress)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_arena_honor, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val info = honorList[position]
        holder.tvHonorInfo.text = info.duanName
        // Skips the image load when icon is null or empty.
        if (!TextUtils.isEmpty(info.icon)) {
            Glide.with(context).load(info.icon).into(holder.ivHonorLabel)
        } else {
            Glide.with(context).clear(holder.ivHonorLabel)
        }
        // A maxExp of 0 means the tier has no experience bar. The star is hidden but keeps its
        // space (INVISIBLE), while the progress bar is taken out of the layout (GONE).
        if (info.maxExp == 0) {
            holder.ivHonorStar.visibility = View.INVISIBLE
            holder.honorProgress.visibility = View.GONE
            holder.tvHonorExperience.text = ""
        } else {
            // Stars show only below level 5. A starts value of 0 to 3 picks the matching drawable;
            // any other value shows a short toast and falls back to the full-star image.
            if (info.level < 5) {
                when (info.starts) {
                    0 -> holder.ivHonorStar.setBackgroundResource(R.drawable.honor_star_empty)
                    1 -> holder.ivHonorStar.setBackgroundResource(R.drawable.honor_star_one)
                    2 -> holder.ivHonorStar.setBackgroundResource(R.drawable.honor_start_two)
                    3 -> holder.ivHonorStar.setBackgroundResource(R.drawable.honor_star_full)
                    else -> {
                        ToastUtils.showShort("没有这么多星星了")
                        holder.ivHonorStar.setBackgroundResource(R.drawable.honor_star_full)
                    }
                }
                holder.ivHonorStar.visibility = View.VISIBLE
            } else {
                holder.ivHonorStar.visibility = View.INVISIBLE
            }
            // For example, jjcExp 120 and maxExp 300 give a bar with max 300 at 120 and the text
            // 120/300.
            holder.honorProgress.visibility = View.VISIBLE
            holder.honorProgress.max = info.maxExp
            holder.honorProgress.progress = info.jjcExp
            holder.tvHonorExperience.text = info.jjcExp.toString() + "/" + info.maxExp.toString()
        }
    }

    override fun getItemCount(): Int {
        return honorList.size
    }
}
