/*
 * Renders a course's chapter list, with an optional expand/collapse before-class row at position 0
 * that routes to routeUrl, and lets each chapter row lazily load its units. Adapter positions map
 * straight to chapterList indices, and the loadingState, unitListData and loadingError held on
 * each CourseChapterData are the state shared with CourseDetailActivity. A first tap on a
 * chapter's more button marks it loading and calls activity.requestCourseUnitList with the
 * position and chapterId. Binding then shows a nested CourseUnitAdapter for state 2 with units
 * present, or the error text for state 3, and later taps only toggle those panels.
 */
package com.zalravia.kidcourse.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.taylorzhang.singleclick.onSingleClick

import com.zalravia.common.factory.RouteFactory
import com.zalravia.kidcourse.R
import com.zalravia.kidcourse.databinding.RcvItemCourseBeforeClassBinding
import com.zalravia.kidcourse.databinding.RcvItemCourseChapterBinding
import com.zalravia.kidcourse.ui.detail.CourseDetailActivity
import com.zalravia.library_model.bean.CourseChapterData

class CourseChapterAdapter(
    private val activity: CourseDetailActivity,
    private val chapterList: List<CourseChapterData>,
    private val routeUrl: String,
    private val isHaveBeforeClass: Boolean,
    private val prefix: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type codes are returned by getItemViewType and compared in both
     * onCreateViewHolder and onBindViewHolder, so they must stay distinct.
     */
    val beforeClass = 1
    val chapter = 2

    inner class ChapterViewHolder(val binding: RcvItemCourseChapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BeforeClassViewHolder(val binding: RcvItemCourseBeforeClassBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * With isHaveBeforeClass true, position 0 gives beforeClass (1) and position 3 gives chapter
     * (2). With it false, every position gives chapter. The initial 0 is always overwritten.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        if (isHaveBeforeClass) {
            if (position == 0) {
                type = beforeClass
            } else {
                type = chapter
            }
        } else {
            type = chapter
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == beforeClass) {
            val binding = RcvItemCourseBeforeClassBinding.inflate(
                LayoutInflater.from(activity),
                parent,
                false
            )
            BeforeClassViewHolder(binding)
        } else {
            val binding = RcvItemCourseChapterBinding.inflate(
                LayoutInflater.from(activity),
                parent,
                false
            )
            ChapterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position rather than read from the holder, so the casts
        // below rely on getItemViewType giving the same answer that chose the holder in
        // onCreateViewHolder.
        val type = getItemViewType(position)
        if (type == chapter) {
            holder as ChapterViewHolder
            //章节标题和名称
            holder.binding.tvChapterName.text =
                chapterList[position].chapterTitle + "  " + (chapterList[position].chapterName)
            //课程单元数据加载状态：0未加载 1加载中 2加载成功 3加载失败
            val unitList = chapterList[position].unitListData
            if (chapterList[position].loadingState == 2 && unitList != null) {
                // A fresh LinearLayoutManager and CourseUnitAdapter are built on every bind, so
                // the nested list reflects the current unitListData. The nested adapter gets the
                // unit list's own routeUrl plus this adapter's prefix.
                holder.binding.rvCourseUnit.layoutManager = LinearLayoutManager(activity)
                holder.binding.rvCourseUnit.adapter =
                    CourseUnitAdapter(activity, unitList.list, unitList.routeUrl, prefix)
                holder.binding.rvCourseUnit.visibility = View.VISIBLE
                holder.binding.rlUnitLoadingState.visibility = View.GONE
                holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_up)
            } else if (chapterList[position].loadingState == 3) {
                holder.binding.rvCourseUnit.visibility = View.GONE
                holder.binding.loadingUnit.visibility = View.INVISIBLE
                holder.binding.llUnitLoadingError.visibility = View.VISIBLE
                holder.binding.rlUnitLoadingState.visibility = View.VISIBLE
                holder.binding.tvUnitLoadingError.text = chapterList[position].loadingError
                holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_up)
            } else if (chapterList[position].loadingState == 1) {
                showUnitsLoading(holder.binding)
            } else {
                holder.binding.rvCourseUnit.visibility = View.GONE
                holder.binding.rlUnitLoadingState.visibility = View.GONE
                holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_down)
            }
            //点击查看更多：加载或展开/收起课程单元
            holder.binding.rlCourseMore.onSingleClick(500, false) {
                // Setting the state to 1 makes later taps fall through every branch until the
                // state is changed again, so a loading chapter ignores the more button and sends
                // one request at a time.
                if (chapterList[position].loadingState == 0) {
                    chapterList[holder.layoutPosition].loadingState = 1
                    activity.requestCourseUnitList(
                        holder.layoutPosition,
                        chapterList[holder.layoutPosition].chapterId
                    )
                    showUnitsLoading(holder.binding)
                } else if (chapterList[position].loadingState == 2) {
                    // For a loaded chapter, the tap only flips the nested list between VISIBLE and
                    // GONE, with the arrow pointing down when collapsed; no request is made.
                    if (holder.binding.rvCourseUnit.visibility == View.VISIBLE) {
                        holder.binding.rvCourseUnit.visibility = View.GONE
                        holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_down)
                    } else {
                        holder.binding.rvCourseUnit.visibility = View.VISIBLE
                        holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_up)
                    }
                } else if (chapterList[position].loadingState == 3) {
                    // For a failed chapter, the tap hides or reshows the error panel. A new
                    // request is made only through tvUnitLoadingRetry.
                    if (holder.binding.rlUnitLoadingState.visibility == View.VISIBLE) {
                        holder.binding.llUnitLoadingError.visibility = View.GONE
                        holder.binding.rlUnitLoadingState.visibility = View.GONE
                        holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_down)
                    } else {
                        holder.binding.rlUnitLoadingState.visibility = View.VISIBLE
                        holder.binding.llUnitLoadingError.visibility = View.VISIBLE
                        holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_up)
                    }
                }
            }
            //点击重新加载
            holder.binding.tvUnitLoadingRetry.onSingleClick(500, false) {
                // Retry sends the request and then marks the state as 1. It shows the spinner and
                // makes the error row INVISIBLE, so the panel keeps its size while loading.
                activity.requestCourseUnitList(
                    holder.layoutPosition,
                    chapterList[holder.layoutPosition].chapterId
                )
                chapterList[holder.layoutPosition].loadingState = 1
                showUnitsLoading(holder.binding)
            }
        } else {
            holder as BeforeClassViewHolder
            //课前条目：展开/收起
            holder.binding.rlCourseMore.onSingleClick(500, false) {
                // The before-class row keeps no stored state; whether it is expanded is read from
                // rlCourseAddMainLecture's current visibility.
                if (holder.binding.rlCourseAddMainLecture.visibility == View.VISIBLE) {
                    holder.binding.rlCourseAddMainLecture.visibility = View.GONE
                    holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_down)
                } else {
                    holder.binding.rlCourseAddMainLecture.visibility = View.VISIBLE
                    holder.binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_up)
                }
            }
            // Tapping the expanded entry routes to the routeUrl passed to the constructor, not to
            // any chapter's URL.
            holder.binding.rlCourseAddMainLecture.onSingleClick(1000, false) {
                RouteFactory.goPageWithScheme(routeUrl)
            }
        }
    }

    override fun getItemCount(): Int = chapterList.size

    /**
     * A chapter whose units are loading shows the spinner in place of the unit list and the error;
     * used when such a chapter is bound, and when the more button or retry starts the load.
     */
    private fun showUnitsLoading(binding: RcvItemCourseChapterBinding) {
        binding.rvCourseUnit.visibility = View.GONE
        binding.llUnitLoadingError.visibility = View.INVISIBLE
        binding.loadingUnit.visibility = View.VISIBLE
        binding.rlUnitLoadingState.visibility = View.VISIBLE
        binding.ivCourseMore.setBackgroundResource(R.drawable.icon_arrow_up)
    }
}
