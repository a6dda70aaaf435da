/*
 * Shows the user's course notes as a paged list with pull-to-refresh, filled from pages that
 * CourseNoteListVM delivers. The refresh and load-more listeners set pageNum and ask the view
 * model for that page. The observer then reads the same pageNum to decide whether to replace the
 * list or append to it. Because noteList is shared with the adapter, it is changed in place and
 * the adapter is notified. initData requests page 1 after setup.
 */
package com.zalravia.kidcourse.ui.note

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.statusbar.immersive
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.kidcourse.adapter.CourseNoteAdapter
import com.zalravia.kidcourse.databinding.ActivityCoureseNoteListBinding
import com.zalravia.library_model.bean.CourseNoteData

class CourseNoteListActivity : CommonVMActivity<CourseNoteListVM>() {
    private lateinit var binding: ActivityCoureseNoteListBinding
    /**
     * The adapter keeps this same list instance, so it is cleared and appended but never
     * reassigned.
     */
    var noteList: ArrayList<CourseNoteData> = arrayListOf()
    /**
     * Shared with the observer, which reads it to tell page 1 (replace) from a later page
     * (append).
     */
    var pageNum = 1
    var noteAdapter: CourseNoteAdapter? = null
    override fun setPageName(): String {
        return "我的笔记列表页"
    }

    override fun getLayoutView(): View {
        binding = ActivityCoureseNoteListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.immersive(-1, true)
        binding.rlBack.setOnClickListener { finish() }

        binding.refreshCourseNote.setOnRefreshListener {
            //刷新：重置为第一页
            pageNum = 1
            mViewModel.requestUserNoteList(pageNum)
        }
        binding.refreshCourseNote.setOnLoadMoreListener {
            pageNum++
            mViewModel.requestUserNoteList(pageNum)
        }
    }

    override fun initVMObserve() {
        super.initVMObserve()
        mViewModel.userNoteListData.observe(this) {
            if (it.list.isNotEmpty()) {
                binding.emptyCourseNote.visibility = View.INVISIBLE
                if (pageNum == 1) {
                    //第一页：清空后重新填充列表
                    noteList.clear()
                    noteList.addAll(it.list)
                    // The adapter is created on the first non-empty first page; later first pages
                    // only notify it.
                    if (noteAdapter == null) {
                        binding.rvCourseNote.layoutManager = LinearLayoutManager(this)
                        noteAdapter = CourseNoteAdapter(this, noteList)
                        binding.rvCourseNote.adapter = noteAdapter
                    } else {
                        noteAdapter?.notifyDataSetChanged()
                    }
                    binding.refreshCourseNote.finishRefresh()
                } else {
                    // The size is taken before appending, so the insert range starts at the first
                    // new row. For example, 10 old items plus 10 new ones notifies positions 10 to
                    // 19.
                    val originSize = noteList.size
                    noteList.addAll(it.list)
                    noteAdapter?.notifyItemRangeInserted(originSize, it.list.size)
                    binding.refreshCourseNote.finishLoadMore()
                }
            } else {
                // An empty later page means the list has ended, so load-more is closed and the
                // empty view is not shown.
                if (pageNum == 1) {
                    binding.emptyCourseNote.show(QMUIEmptyViewCustom.EMPTY_TYPE_NO_DATA)
                    binding.emptyCourseNote.setDesc("您还没有上传过笔记～")
                    binding.emptyCourseNote.visibility = View.VISIBLE
                    binding.refreshCourseNote.finishRefresh()
                } else {
                    binding.refreshCourseNote.finishLoadMoreWithNoMoreData()
                }
            }
        }

        mViewModel.errorPageResponse.observe(this) {
            // Retrying from the error view starts again at page 1.
            binding.emptyCourseNote.show(it.pageType, it.errorStr) {
                pageNum =1
                mViewModel.requestUserNoteList(pageNum)
            }
            binding.emptyCourseNote.visibility = View.VISIBLE
            binding.refreshCourseNote.finishRefresh(false)
            binding.refreshCourseNote.finishLoadMore(false)
            // A failed load-more goes back to the last loaded page.
            if (pageNum > 1) {
                pageNum--
            }
        }
    }

    override fun initData() {
        mViewModel.requestUserNoteList(pageNum)
    }
}
