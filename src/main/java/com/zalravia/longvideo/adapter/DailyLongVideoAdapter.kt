package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.DateUtil
import com.zalravia.library_model.bean.LongVideoInfo
import com.zalravia.longvideo.databinding.RcvItemDailyLongVideoBinding

/**
 * Binds daily long videos to rows with the same fields and tap routing as the collection list:
 * title, duration text, level label, studied marker and cover, and a tap opens routeUrl through
 * RouteFactory. Rows read the list by reference, both at bind time and at tap time, so edits to it
 * need a notify call.
 */
class DailyLongVideoAdapter(
    activity: AppCompatActivity,
    collectionList: MutableList<LongVideoInfo>) : RecyclerView.Adapter<DailyLongVideoAdapter.ViewHolder>(){
    private val activity: AppCompatActivity
    private val collectionList:MutableList<LongVideoInfo>

    init {
        this.activity = activity
        this.collectionList = collectionList
    }
    inner class ViewHolder(val binding: RcvItemDailyLongVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemDailyLongVideoBinding.inflate(
            LayoutInflater.from(activity),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lessonInfo = collectionList[position]
        holder.binding.tvCollectionName.text = lessonInfo.title
        // Multiplying by 1000 turns a duration of 300 into 300000 before DateUtil.getGapTime
        // formats it.
        holder.binding.tvCollectionDuration.text = DateUtil.getGapTime(lessonInfo.duration * 1000)
        // A hard value of 1 picks the first level label, and every other value falls through to
        // the second.
        if (lessonInfo.hard==1){
            holder.binding.tvCollectionHard.text = "初级"
        }else{
            holder.binding.tvCollectionHard.text = "中级"
        }
        val finishCount = lessonInfo.finishCount
        // The marker shows only for a finishCount of at least 1. A null or 0 makes it INVISIBLE,
        // so the space it takes up is kept.
        if (finishCount!=null&&finishCount>0){
            holder.binding.tvCollectionStudyState.visibility = View.VISIBLE
        }else{
            holder.binding.tvCollectionStudyState.visibility = View.INVISIBLE
        }
        Glide.with(activity).load(lessonInfo.cover).into(holder.binding.ivCollectionCover)

        holder.binding.llItemCollection.onSingleClick(1000, false) {
            // layoutPosition is read when the row is tapped, not captured at bind, so the routed
            // item matches the row's current place.
            RouteFactory.goPageWithScheme(collectionList[holder.layoutPosition].routeUrl)
        }
    }

    override fun getItemCount(): Int {
        return collectionList.size
    }
}
