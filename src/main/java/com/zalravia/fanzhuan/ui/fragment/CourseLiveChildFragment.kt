/*
 * Shows a paged list of live courses in a RecyclerView whose empty view doubles as the error and
 * no-data page. Each resume resets pageNum to 1 and asks the view model for page 1, and the list
 * observer uses PagingUtil to decide whether the response replaces the rows, appends to them or
 * also ends load-more. pageNum is shared between the response handler, which advances it, and the
 * request builder, which sends it. init must run initRecycleView before any response arrives, or
 * mAdapter and mEmptyView are still null and the ?. calls silently skip.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.base.adapter.LineaItemDecoration
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.PagingUtil
import com.zalravia.fanzhuan.adapter.CourseChildRCVAdapter
import com.zalravia.fanzhuan.databinding.FlipCourseLiveChildFgtBinding
import com.zalravia.fanzhuan.viewmodel.CourseViewModel
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.EmptyPageBean

class CourseLiveChildFragment : CommonFragment() {

    var mCourseType = -1

    private var _binding: FlipCourseLiveChildFgtBinding? = null
    /**
     * Throws if read before setView or after onDestroyView, since _binding is null outside that
     * window.
     */
    private val binding get() = _binding!!

    /**
     * 数据适配器
     */
    private var mAdapter: CourseChildRCVAdapter? = null

    /**
     * 空视图
     */
    private var mEmptyView: FlipQMUIEmptyViewCustom? = null

    /**
     * 数据池
     */
    private var mRecycleViewData: ArrayList<CourseInfoBean>? = null

    private val viewModel: CourseViewModel by viewModels()
    private var pageNum = 1

    private var observersRegistered = false


    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding =
            FlipCourseLiveChildFgtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the reference first so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun init(view: View) {
        // The observers are tied to the fragment, so a recreated view must not register them again.
        if (!observersRegistered) {
        observersRegistered = true
        // The retry callback re-requests with the current pageNum, so a failed later page is
        // retried rather than restarting at page 1.
        viewModel.errorPageResponse.observe(this) { errorPageBean ->
            mEmptyView?.show(errorPageBean.pageType, errorPageBean?.errorStr) {
                viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
            }
        }

        viewModel.requestLiveCourseList.observe(this) {
            mAdapter?.loadMoreComplete()
            // A null list counts as empty, so a response without data takes the no-data branch.
            if ((it.list ?: emptyList()).isNotEmpty()) {
                when (
                    PagingUtil.getPagingType(
                        pageNum,
                        it.pages ?: 0
                    )
                ) {
                    PagingUtil.PagingType.LoadFirst -> {
                        it.list?.let { list ->
                            mAdapter?.replaceData(list)
                        }
                    }

                    PagingUtil.PagingType.Loading -> {
                        it.list?.let { list ->
                            mAdapter?.addData(list)
                        }
                    }

                    PagingUtil.PagingType.LoadEnd -> {
                        it.list?.let { list ->
                            mAdapter?.addData(list)
                        }
                        mAdapter?.loadMoreEnd()
                    }

                    else -> {}
                }
                // Advances only after a non-empty page; for example, after page 1 of 3 the next
                // request sends pageNum 2.
                pageNum++
            } else {
                // An empty first page shows the no-data view, while an empty later page only ends
                // load-more.
                if (pageNum == 1) {
                    viewModel.showErrorPage(
                        EmptyPageBean(
                            "",
                            EmptyPageBean.EMPTY_TYPE_NO_DATA
                        )
                    )
                } else {
                    mAdapter?.loadMoreEnd()
                }
            }
        }
        }
        initRecycleView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument falls back to -1, which onResume treats as "no type".
        mCourseType = arguments?.getInt("courseType", -1) ?: -1
    }

    override fun onResume() {
        super.onResume()
        // Requests only when a real type was passed; otherwise the empty view shows the
        // network-error page.
        if (-1 != mCourseType) {
            pageNum = 1
            viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
        } else {
            viewModel.showErrorPage(
                EmptyPageBean(
                    "",
                    EmptyPageBean.EMPTY_TYPE_NET_ERROR
                )
            )
        }
    }


    /**
     * 初始化RecycleView
     */
    private fun initRecycleView() {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleViewData = ArrayList()
        binding.rcvList.layoutManager = manager
        binding.rcvList.addItemDecoration(
            LineaItemDecoration(
                QMUIDisplayHelper.dpToPx(15), true, false
            )
        )
        // The adapter is built on mRecycleViewData, so replaceData and addData change the rows
        // shown.
        mAdapter = CourseChildRCVAdapter(mRecycleViewData!!)
        mAdapter!!.bindToRecyclerView(binding.rcvList)
        mAdapter?.disableLoadMoreIfNotFullPage()
        //初始化空视图
        mEmptyView = FlipQMUIEmptyViewCustom(mActivity)
        mAdapter?.setEmptyView(mEmptyView)

        //禁用加载更多组件
        mAdapter?.setEnableLoadMore(false)
        mAdapter?.setOnItemClickListener { _, _, position ->
            RouteFactory.goPageWithScheme(mAdapter?.data!![position].routeUrl ?: "")
        }
        mAdapter?.setOnItemChildClickListener { _, _, _ ->
        }

        // Each load-more request uses pageNum as already advanced by the previous response.
        mAdapter?.setOnLoadMoreListener({
            viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
        }, binding.rcvList)

        mActivity.setBottomPlayerVisibilityView(binding.rcvList)
    }

    /**
     * 请求列表参数
     */
    private fun getRequestLiveCourseListDataParams(): JSONObject {
        val param = JSONObject()
        param["pageNum"] = pageNum
        // The type sent is always 0; mCourseType only decides whether a request is made at all.
        param["type"] = 0
        return param
    }

    companion object {
        /**
         * A null courseType is stored as -1, so the fragment opens on the network-error page.
         */
        fun newInstance(courseType: Int?): CourseLiveChildFragment {
            val newFragment = CourseLiveChildFragment()
            val b = Bundle()
            b.putInt(
                "courseType", courseType ?: -1
            )
            newFragment.arguments = b
            return newFragment
        }
    }
}
