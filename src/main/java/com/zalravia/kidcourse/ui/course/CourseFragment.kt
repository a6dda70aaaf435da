/*
 * Shows the course list in a RecyclerView, or an empty or error view in its place. The lazy load
 * calls `initLazyData`, which requests the list. The LiveData observer then copies each non-empty
 * response into `courseList`. The adapter holds that same list, so it is built once and afterwards
 * only notified. Error responses show the error view with a retry action that repeats the request.
 */
package com.zalravia.kidcourse.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.kidcourse.adapter.CourseAdapter
import com.zalravia.kidcourse.databinding.FragmentCourseBinding
import com.zalravia.library_model.bean.CourseData

class CourseFragment : BaseFragment<FragmentCourseBinding, CourseViewModel>() {

    /**
     * Stays null until the first non-empty result arrives, and that is how the observer tells a
     * first load from an update.
     */
    private var courseAdapter: CourseAdapter? = null

    /**
     * The adapter is given this exact instance, so it must only be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old data.
     */
    private val courseList = arrayListOf<CourseData>()

    override fun getPageName() = "课程列表页"

    override fun setViewModelClass() = CourseViewModel::class.java

    override fun initViewModel() {
        viewModel.getCourseListData().observe(this) {
            val list = it.list
            // A null or empty response shows the no-data state and leaves `courseList` and the
            // adapter untouched.
            if (list.isNullOrEmpty()) {
                viewBinding.emptyCourse.show(
                    QMUIEmptyViewCustom.EMPTY_TYPE_NO_DATA
                )
                viewBinding.emptyCourse.setDesc("当前没有课程")
                viewBinding.emptyCourse.visibility = View.VISIBLE
                return@observe
            }
            // `!=` compares the lists with equals, so a response equal to the current one skips
            // the refill and the notify.
            if (courseList.isEmpty() || courseList != list) {
                courseList.clear()
                courseList.addAll(list)
                if (courseAdapter == null) {
                    //数据初次加载
                    viewBinding.rvCourse.layoutManager = LinearLayoutManager(requireContext())
                    courseAdapter = CourseAdapter(requireContext(), courseList)
                    viewBinding.rvCourse.adapter = courseAdapter
                } else {
                    //更新数据源
                    courseAdapter?.notifyDataSetChanged()
                }
            }
            // Runs for every non-empty response, even an unchanged one, so a success also hides an
            // earlier error view.
            viewBinding.emptyCourse.visibility = View.GONE
        }

        viewModel.errorPageResponse.observe(this) {
            viewBinding.emptyCourse.show(
                it.pageType, it.errorStr
            ) {
                // The retry result comes back through the list observer above, which hides this
                // view on success.
                viewModel.requestCourseList()
            }
            viewBinding.emptyCourse.visibility = View.VISIBLE
        }
    }

    override var lazyFlag = 3

    override fun initLazyData() {
        super.initLazyData()
        viewModel.requestCourseList()
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCourseBinding.inflate(inflater, container, false)
}
