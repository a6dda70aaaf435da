/*
 * Shows reward tasks with the same ItemCalenderTaskBinding row used for newbie tasks, but
 * read-only. The state badge is hidden and no click handlers are set, so the fragment serves only
 * as the context for inflation.
 */
package com.zalravia.one.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vo.common.bean.TaskInfo
import com.zalravia.one.databinding.ItemCalenderTaskBinding
import com.zalravia.one.module.calender.reward.RewardFragment

class RewardTaskAdapter(private val fragment: RewardFragment, private val taskList: List<TaskInfo>) : RecyclerView.Adapter<RewardTaskAdapter.CalenderTaskViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalenderTaskViewHolder {
        val viewBinding = ItemCalenderTaskBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
        return CalenderTaskViewHolder(viewBinding)
    }

    override fun getItemCount() = taskList.size

    override fun onBindViewHolder(holder: CalenderTaskViewHolder, position: Int) {
        val info = taskList[position]
        // The badge is hidden on every bind, so rows never show a claim state here.
        holder.viewBinding.ivTaskState.visibility = View.INVISIBLE
        holder.viewBinding.tvTask.text = info.title
        holder.viewBinding.tvTaskReward.setColor(intArrayOf(Color.parseColor("#35CDFF"), Color.parseColor("#07AFFE")))
        holder.viewBinding.tvTaskReward.text = "+" + info.prizee
        // A target of -1 hides the progress text while keeping its space, and the else branch
        // restores visibility for recycled rows. Example: progress 0 and target 3 show 0/3.
        if (info.target == -1) {
            holder.viewBinding.tvTaskCondition.visibility = View.INVISIBLE
        }else {
            holder.viewBinding.tvTaskCondition.visibility = View.VISIBLE
            holder.viewBinding.tvTaskCondition.text = info.progress.toString() + "/" + info.target
        }
    }



    inner class CalenderTaskViewHolder(val viewBinding: ItemCalenderTaskBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
