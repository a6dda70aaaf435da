/*
 * Lists the tasks for WelfareFragment, each row showing the title, the reward with a plus sign,
 * optional progress and a state label. Only the state label reacts to taps. For a finished,
 * unclaimed task, a tap passes the task's prefix and the row's current position to
 * fragment.claimReward. The adapter itself never changes task data.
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
import com.zalravia.one.module.calender.welfare.WelfareFragment

class WelfareTaskAdapter constructor(private val fragment: WelfareFragment, private val taskList: List<TaskInfo>) :
    RecyclerView.Adapter<WelfareTaskAdapter.CalenderTaskViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalenderTaskViewHolder {
        // requireContext throws if the fragment is not attached, so rows can only be created while
        // it is.
        val viewBinding = ItemCalenderTaskBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
        return CalenderTaskViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(holder: CalenderTaskViewHolder, position: Int) {
        val taskInfo = taskList[position]
        holder.viewBinding.tvTask.text = taskInfo.title
        holder.viewBinding.tvTaskReward.setColor(intArrayOf(Color.parseColor("#35CDFF"), Color.parseColor("#07AFFE")))
        holder.viewBinding.tvTaskReward.text = "+" + taskInfo.prizee
        //target 任务进度目标，-1表示不显示进度
        if (taskInfo.target == -1) {
            // INVISIBLE keeps the space of the progress text, so the row layout stays the same
            // with or without progress. For progress 3 and target 5, the text reads 3/5.
            holder.viewBinding.tvTaskCondition.visibility = View.INVISIBLE
        } else {
            holder.viewBinding.tvTaskCondition.visibility = View.VISIBLE
            holder.viewBinding.tvTaskCondition.text = "${taskInfo.progress}/${taskInfo.target}"
        }
        //award 任务状态，1为已领取，finish等于1且award等于0表示可领取，finish等于0且award等于0表示未完成
        if (taskInfo.award == 1) {
            holder.viewBinding.ivTaskState.setBackgroundResource(R.drawable.label_received)
        } else if (taskInfo.finish == 1) {
            holder.viewBinding.ivTaskState.setBackgroundResource(R.drawable.label_receive)
        } else {
            holder.viewBinding.ivTaskState.setBackgroundResource(R.drawable.label_undone)
        }
        holder.viewBinding.ivTaskState.onSingleClick(1000) {
            // Taps on received or undone labels do nothing, and repeated taps within 1000 ms are
            // dropped.
            if (taskInfo.award == 0 && taskInfo.finish == 1) {
                fragment.claimReward(taskInfo.prefix, holder.layoutPosition)
            }
        }
    }

    inner class CalenderTaskViewHolder(val viewBinding: ItemCalenderTaskBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
