/*
 * Turns a list of RankingStudyInfo records into RecyclerView rows, one per record. Each row shows
 * the date, the correct and mistake counts, and a score shortened with a unit suffix. The holder
 * keeps its ItemStudyInfoBinding so onBindViewHolder can fill the views without lookups.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vo.common.bean.RankingStudyInfo
import com.zalravia.one.databinding.ItemStudyInfoBinding
import java.math.BigDecimal

class StudyInfoAdapter constructor(private val context: Context, private val datas: ArrayList<RankingStudyInfo>) :
    RecyclerView.Adapter<StudyInfoAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val viewBinding = ItemStudyInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val info = datas[position]

        holder.viewBinding.tvStudyInfoDate.text = info.dateStr
        holder.viewBinding.tvCorrectVideo.text = info.wright.toString()
        holder.viewBinding.tvMistakeVideo.text = info.error.toString()

        holder.viewBinding.tvGetScore.setColor(intArrayOf(Color.parseColor("#C291F9"), Color.parseColor("#AB69F5")))
        // Dividing by a power of ten always gives a terminating decimal, so divide cannot throw
        // here. ROUND_DOWN then truncates to one place, so 2567 becomes 2.5K, never 2.6K.
        val scoreDecimal = BigDecimal(info.score)
        if (info.score in 1000..9999) {//1000到9999换成千单位
            val divide = scoreDecimal.divide(BigDecimal(1000))
            holder.viewBinding.tvGetScore.text = "${divide.setScale(1, BigDecimal.ROUND_DOWN)}K"
        } else if (info.score in 10000..99999) {//10000到99999换成万单位
            // For example, 45678 / 10000 = 4.5678, shown as 4.5W.
            val divide = scoreDecimal.divide(BigDecimal(10000))
            holder.viewBinding.tvGetScore.text = "${divide.setScale(1, BigDecimal.ROUND_DOWN)}W"
        } else if (info.score > 100000000) {//大于1亿的数据换成亿单位
            val divide = scoreDecimal.divide(BigDecimal(100000000))
            holder.viewBinding.tvGetScore.text = "${divide.setScale(1, BigDecimal.ROUND_DOWN)}E"
        } else {
            // Scores below 1000, negative scores, and scores from 100000 to 100000000 inclusive
            // are printed in full without an exponent.
            holder.viewBinding.tvGetScore.text = scoreDecimal.toPlainString()
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    inner class MyViewHolder(val viewBinding: ItemStudyInfoBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
