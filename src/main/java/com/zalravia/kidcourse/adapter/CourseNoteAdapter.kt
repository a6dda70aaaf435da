/*
 * Binds course notes into a single-view-type RecyclerView list for CourseNoteListActivity. Each
 * row shows the unit title and name, an optional coin reward, a landscape preview image of the
 * note, and a status badge chosen from the note's flag. Tapping a row opens the page given by that
 * note's routeUrl scheme.
 */
package com.zalravia.kidcourse.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cc.taylorzhang.singleclick.onSingleClick

import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.kidcourse.databinding.RcvItemCourseNoteBinding
import com.zalravia.kidcourse.ui.note.CourseNoteListActivity
import com.zalravia.library_model.bean.CourseNoteData
import com.zalravia.library_res.R

class CourseNoteAdapter(
    private val activity: CourseNoteListActivity,
    private val noteList: List<CourseNoteData>
) : RecyclerView.Adapter<CourseNoteAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RcvItemCourseNoteBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RcvItemCourseNoteBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = noteList[position]
        holder.binding.apply {
            //单元名称
            tvUnitTitle.text = data.unitTitle + " " + data.unitName
            // The coin label is written only for positive amounts, so coin 5 gives "金币+5". Zero or
            // a negative amount clears tvNoteCoin.
            if (data.coin > 0) {
                //笔记获得金币数量
                tvNoteCoin.text = "金币+" + data.coin
            } else {
                tvNoteCoin.text = ""
            }
            //笔记预览图片
            GildeUtil.displayCoverLand(
                activity,
                data.noteUrl,
                R.mipmap.ic_place_bg_landscape,
                ivNote
            )
            //笔记状态
            when (data.flag) {
                1 -> {
                    tvNoteFlag.setBackgroundResource(com.zalravia.kidcourse.R.drawable.course_note_state_grey_bg)
                    tvNoteFlag.setTextColor(ContextCompat.getColor(activity, com.zalravia.kidcourse.R.color.grey_92))
                    tvNoteFlag.text = "未批改"
                    tvNoteFlag.visibility = View.VISIBLE
                }
                2 -> {
                    tvNoteFlag.setBackgroundResource(com.zalravia.kidcourse.R.drawable.course_note_state_blue_bg)
                    tvNoteFlag.setTextColor(ContextCompat.getColor(activity, com.zalravia.kidcourse.R.color.blue_55ADFF))
                    tvNoteFlag.text = "已批改"
                    tvNoteFlag.visibility = View.VISIBLE
                }
                else -> {
                    tvNoteFlag.visibility = View.INVISIBLE
                }
            }
            //点击笔记条目按路由跳转
            llItemCourseNote.onSingleClick(1000, false) {
                RouteFactory.goPageWithScheme(data.routeUrl)
            }
        }
    }

    override fun getItemCount(): Int = noteList.size
}
