/*
 * Shows a leaderboard in which each RankingInfo becomes an item_ranking row with rank, nickname, a
 * compact score and a circle-cropped avatar loaded by Glide. The holder looks up its views once,
 * so binding only sets text and starts the image load.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vo.common.bean.RankingInfo
import com.zalravia.one.R

import java.math.BigDecimal
import java.util.ArrayList

class RankingAdapter(private val context: Context, private val datas: ArrayList<RankingInfo>): RecyclerView.Adapter<RankingAdapter.MyViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RankingAdapter.MyViewHolder, position: Int) {
        val data: RankingInfo = datas[position]
        holder.tvRank.text = data.rank.toString()
        holder.tvName.text = data.nickname
        // Scores of 1000 to 9999 are divided by 1000 and cut, not rounded, to one decimal with a K
        // suffix. Scores of 10000 to 99999 are divided by 10000 with W, and scores above 100000000
        // are divided by 100000000 with E. Every other score prints as a plain integer. Example:
        // 12345 becomes 1.2W, while 999 stays 999.
        var dataStr = ""
        if (data.score in 1000..9999){
            dataStr = BigDecimal(data.score).divide(BigDecimal(1000)).setScale(1, BigDecimal.ROUND_DOWN).toString() + "K"
        }else if (data.score in 10000..99999){
            dataStr = BigDecimal(data.score).divide(BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString() + "W"
        }else if (data.score > 100000000){
            dataStr = BigDecimal(data.score).divide(BigDecimal(100000000)).setScale(1, BigDecimal.ROUND_DOWN).toString() + "E"
        }else{
            dataStr = BigDecimal(data.score).toPlainString()
        }
        // The unit is wrapped in two nested small tags, so Html.fromHtml renders it smaller than
        // the number.
        dataStr += "<small><small>分</small></small>"
        holder.tvScore.text = Html.fromHtml(dataStr)

        Glide.with(context)
            .load(data.headImg)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.ivAvatar)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRank: TextView = itemView.findViewById(R.id.tv_rank)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvScore: TextView = itemView.findViewById(R.id.tv_score)
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    }
}
