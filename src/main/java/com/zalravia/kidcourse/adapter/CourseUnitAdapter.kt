/*
 * Lists course units, showing each unit's lock badge, progress label, practice or note label and
 * type tag from its CourseUnitData flags, and handles taps on each row. onBindViewHolder sets
 * every view from the unit at its position. The tap handler reads the unit again when the row is
 * tapped. Tapping an unlocked unit opens CourseUnitDetailActivity with its unitId. Tapping a
 * locked unit logs an unlock event, then either follows routeUrl or shows the unit's lockAlert.
 */
package com.zalravia.kidcourse.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.showToast
import com.zalravia.kidcourse.R
import com.zalravia.kidcourse.databinding.RcvItemCourseUnitBinding
import com.zalravia.kidcourse.ui.unit.CourseUnitDetailActivity
import com.zalravia.library_model.bean.CourseUnitData

/**
 * unitList is only read here. routeUrl is opened for locked units that have not been bought.
 * prefix is appended to both TalkingData event names.
 */
class CourseUnitAdapter(
    private val context: Context,
    private val unitList: List<CourseUnitData>,
    private val routeUrl: String,
    private val prefix: String
) :
    RecyclerView.Adapter<CourseUnitAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: RcvItemCourseUnitBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemCourseUnitBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = unitList[position]
        holder.binding.tvUnitSort.text = data.unitTitle
        holder.binding.tvUnitName.text = data.unitName
        // A lockFlag of 0 counts as unlocked: only then are the watch and note labels filled and
        // shown. Any other value shows the grey locked badge (未解锁) and hides both labels.
        if (data.lockFlag == 0) {
            holder.binding.tvUnitLockState.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.green_B7D8B4
                )
            )
            holder.binding.tvUnitLockState.setBackgroundResource(R.drawable.unit_lock_bg)
            holder.binding.tvUnitLockState.text = "已解锁"

            // A finishFlag of 0 gives a red not-done label and anything else a green one. Type 3
            // units are worded as completed or not (已完成/未完成), while other types are worded as
            // watched or not (已观看/未观看).
            if (data.finishFlag == 0) {
                holder.binding.tvUnitWatchState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_E55B5B
                    )
                )
                if (data.unitType == 3) {
                    holder.binding.tvUnitWatchState.text = "未完成"
                } else {
                    holder.binding.tvUnitWatchState.text = "未观看"
                }

            } else {
                holder.binding.tvUnitWatchState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.green_B7D8B4
                    )
                )

                if (data.unitType == 3) {
                    holder.binding.tvUnitWatchState.text = "已完成"
                } else {
                    holder.binding.tvUnitWatchState.text = "已观看"
                }
            }

            holder.binding.tvUnitWatchState.visibility = View.VISIBLE

            //练习
            if (data.unitType == 3) {

                // For practice units (type 3), the third label invites a first attempt (去练习) while
                // finishFlag is 0, and a retry (再做一次) afterwards.
                if (data.finishFlag == 0) {
                    holder.binding.tvUnitNoteState.text = "去练习"
                } else {
                    holder.binding.tvUnitNoteState.text = "再做一次"
                }
                holder.binding.tvUnitNoteState.visibility = View.VISIBLE
                //笔记
            } else if (data.unitType == 2) {
                // For type 2 units, the label follows noteFlag: 0 means the note is still to be
                // uploaded, and anything else means it has been uploaded.
                if (data.noteFlag == 0) {
                    holder.binding.tvUnitNoteState.text = "笔记待上传"
                } else {
                    holder.binding.tvUnitNoteState.text = "笔记已上传"
                }
                holder.binding.tvUnitNoteState.visibility = View.VISIBLE

            } else {
                holder.binding.tvUnitNoteState.visibility = View.INVISIBLE
            }

        } else {

            holder.binding.tvUnitLockState.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_DF
                )
            )
            holder.binding.tvUnitLockState.setBackgroundResource(R.drawable.unit_unlock_bg)
            holder.binding.tvUnitLockState.text = "未解锁"

            // INVISIBLE keeps the space of both labels, so a locked row keeps the same layout as
            // an unlocked one.
            holder.binding.tvUnitWatchState.visibility = View.INVISIBLE
            holder.binding.tvUnitNoteState.visibility = View.INVISIBLE
        }

        // The type tag depends only on unitType, so a type 3 unit shows it whether locked or not.
        // GONE removes its space for every other type.
        if (data.unitType == 3) {
            holder.binding.tvUnitType.visibility = View.VISIBLE
        } else {
            holder.binding.tvUnitType.visibility = View.GONE
        }

        // The handler looks the unit up by holder.layoutPosition when the row is tapped, rather
        // than capturing data, so it acts on the unit the row shows at that moment. The 1000 is
        // the interval handed to onSingleClick.
        holder.binding.llItemCourseUnit.onSingleClick(1000) {
            if (unitList[holder.layoutPosition].lockFlag == 0) {
                // An unlocked unit with buyFlag 0 is logged as a trial before the detail screen
                // opens. In both cases the activity receives only the unitId extra.
                if (unitList[holder.layoutPosition].buyFlag == 0) {
                    TalkingDataUtil.bindEvent("app_course_trial_${prefix}")
                }
                val intent = Intent(context, CourseUnitDetailActivity::class.java)
                intent.putExtra("unitId", unitList[holder.layoutPosition].unitId)
                context.startActivity(intent)
            } else {
                // Every tap on a locked unit is logged. An unbought unit then routes through
                // RouteFactory. A bought one shows lockAlert only when that text is non-empty, so
                // a null or empty alert makes the tap silent.
                TalkingDataUtil.bindEvent("app_course_unlock_click_${prefix}")
                if (unitList[holder.layoutPosition].buyFlag == 0) {
                    RouteFactory.goPageWithScheme(routeUrl)
                } else {
                    if (!unitList[holder.layoutPosition].lockAlert.isNullOrEmpty()) {
                        showToast(unitList[holder.layoutPosition].lockAlert)
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return unitList.size
    }
}
