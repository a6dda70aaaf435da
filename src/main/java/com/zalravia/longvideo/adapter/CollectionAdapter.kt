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
import com.zalravia.longvideo.databinding.RcvItemCollectionBinding

/**
 * Lists the lessons of a collection, each with its title, a formatted duration, a level label, a
 * studied marker and a Glide cover. A tap routes to the lesson's routeUrl. The list is kept by
 * reference, so changes to it show only after a notify call.
 */
class CollectionAdapter(
    activity: AppCompatActivity,
    collectionList: MutableList<LongVideoInfo>) : RecyclerView.Adapter<CollectionAdapter.ViewHolder>(){
    private val activity: AppCompatActivity
    private val lessonList:MutableList<LongVideoInfo>
    init {
        this.activity = activity
        this.lessonList = collectionList
    }
    inner class ViewHolder(val binding: RcvItemCollectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemCollectionBinding.inflate(
            LayoutInflater.from(activity),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lessonInfo = lessonList[position]
        holder.binding.tvCollectionName.text = lessonInfo.title
        // The duration is scaled by 1000 before formatting, so a value of 90 is passed as 90000.
        holder.binding.tvCollectionDuration.text = DateUtil.getGapTime(lessonInfo.duration * 1000)
        // Only a hard value of 1 gets the first label; any other value, including 0 or 3, gets the
        // second.
        if (lessonInfo.hard==1){
            holder.binding.tvCollectionHard.text = "初级"
        }else{
            holder.binding.tvCollectionHard.text = "中级"
        }
        val finishCount = lessonInfo.finishCount
        // A null or zero finishCount hides the marker with INVISIBLE, which keeps its space in the
        // layout.
        if (finishCount!=null&&finishCount>0){
            holder.binding.tvCollectionStudyState.visibility = View.VISIBLE
        }else{
            holder.binding.tvCollectionStudyState.visibility = View.INVISIBLE
        }
        Glide.with(activity).load(lessonInfo.cover).into(holder.binding.ivCollectionCover)

        holder.binding.llItemCollection.onSingleClick(1000, false) {
            // The lesson is looked up by layoutPosition at tap time, so the route follows the
            // row's current place in the list.
            RouteFactory.goPageWithScheme(lessonList[holder.layoutPosition].routeUrl)
        }
    }

    override fun getItemCount(): Int {
        return lessonList.size
    }
}
