/*
 * Shows newbie tasks in a RecyclerView, one ItemCalenderTaskBinding row per TaskInfo in the list
 * passed in. Each bind fills the title, the reward, an optional progress line and a state badge.
 * The badge is wired so that a tap on a finished but unclaimed task calls
 * NewbieFragment.claimReward.
 */
package com.zalravia.one.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cc.taylorzhang.singleclick.onSingleClick

import com.vo.common.bean.TaskInfo
import com.zalravia.one.R
import com.zalravia.one.databinding.ItemCalenderTaskBinding
import com.zalravia.one.module.calender.newbie.NewbieFragment

class NewbieTaskAdapter(private val fragment: NewbieFragment, private val taskList: List<TaskInfo>) : RecyclerView.Adapter<NewbieTaskAdapter.NewbieTaskViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewbieTaskViewHolder {
        val viewBinding = ItemCalenderTaskBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
        return NewbieTaskViewHolder(viewBinding)
    }

    override fun getItemCount() = taskList.size

    override fun onBindViewHolder(holder: NewbieTaskViewHolder, position: Int) {
        val info = taskList[position]
        holder.viewBinding.tvTask.text = info.title
        holder.viewBinding.tvTaskReward.setColor(intArrayOf(Color.parseColor("#35CDFF"), Color.parseColor("#07AFFE")))
        holder.viewBinding.tvTaskReward.text = "+" + info.prizee
        // A target of -1 hides the progress text, and INVISIBLE keeps its space so rows stay
        // aligned. The else branch resets visibility because rows are recycled. Example: progress
        // 2 and target 5 show 2/5.
        if (info.target == -1) {
            holder.viewBinding.tvTaskCondition.visibility = View.INVISIBLE
        }else {
            holder.viewBinding.tvTaskCondition.visibility = View.VISIBLE
            holder.viewBinding.tvTaskCondition.text = info.progress.toString() + "/" + info.target
        }
        // award is checked first, so a claimed task shows the received badge even though finish is
        // also 1.
        if (info.award == 1){
            holder.viewBinding.ivTaskState.setBackgroundResource(R.drawable.label_received)
        }else if (info.finish == 1){
            holder.viewBinding.ivTaskState.setBackgroundResource(R.drawable.label_receive)
        }else{
            holder.viewBinding.ivTaskState.setBackgroundResource(R.drawable.label_undone)
        }

        // Taps are throttled with a 1000 interval. layoutPosition is read at tap time rather than
        // at bind time.
        holder.viewBinding.ivTaskState.onSingleClick(1000, false) {
            if (info.award == 0 && info.finish == 1) {
                fragment.claimReward(info.prefix, holder.layoutPosition)
            }
        }
    }

    inner class NewbieTaskViewHolder(val viewBinding: ItemCalenderTaskBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
