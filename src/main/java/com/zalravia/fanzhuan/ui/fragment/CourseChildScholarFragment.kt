/*
 * Shows a paged list of ScholarBean items in a RecyclerView and opens each item's route URL in a
 * web view. setView inflates the binding, init gets the CourseViewModel, registers its two
 * observers and builds the adapter, and initData then sends the first request. Each response from
 * requestScholarList goes to the adapter, and errors go to the custom empty view, whose retry
 * sends a new request. mPageNum is shared between the response observer and
 * getRequestCourseListDataParams, which reads it for every request.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.CourseChildScholarRCVAdapter
import com.zalravia.fanzhuan.databinding.FlipCourseChildFgtBinding
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity
import com.zalravia.fanzhuan.viewmodel.CourseViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.ScholarBean

class CourseChildScholarFragment : CommonFragment() {
    /**
     * Set only between setView and onDestroyView; the binding getter throws if used outside that
     * window.
     */
    private var _binding: FlipCourseChildFgtBinding? = null
    private val binding get() = _binding!!

    private var mEmptyView: FlipQMUIEmptyViewCustom? = null
    private var mAdapter: CourseChildScholarRCVAdapter? = null
    private var mPageNum: Int = 1
    private var mPages: Int = 1
    private lateinit var viewModel: CourseViewModel
    private var mRecycleViewData: ArrayList<ScholarBean>? = null

    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FlipCourseChildFgtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Released before super so the fragment holds no view references once its view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun init(view: View) {
        // Scoped to this fragment, so both LiveData observers below and every request use the same
        // instance.
        viewModel = ViewModelProviders.of(this).get(CourseViewModel::class.java)

        // On error, load-more is marked failed and the empty view is shown; its retry resets
        // mPageNum to 1 before requesting again.
        viewModel.errorPageResponse.observe(this) { bean ->
            mAdapter?.loadMoreFail()
            mEmptyView?.show(bean.pageType, bean?.errorStr) {
                mPageNum = 1
                viewModel.requestScholarList(getRequestCourseListDataParams())
            }
        }

        viewModel.requestScholarList.observe(this) { datas ->
            mPages = datas.pages ?: 1
            mPageNum = datas.pageNum ?: mPageNum
            if (!datas.list.isNullOrEmpty()) {
                // Page 1 replaces the list and later pages are appended. For example, pageNum 2 of
                // 3 pages is appended and keeps load-more open, while pageNum 3 of 3 calls
                // loadMoreEnd.
                if ((datas.pageNum ?: 0) == 1) {
                    //adapter 更新列表
                    mAdapter?.replaceData(datas.list!!)

                    //处理加载更多的展示状态
                    mAdapter?.loadMoreComplete()

                } else {
                    mAdapter?.addData(datas.list!!)
                }
                if ((datas.pageNum ?: 0) < (datas.pages ?: 0)) {
                    //表示加载完成，再次打开可加载更多（滚动时自动触发 OnLoadMoreListener的接口）
                    mAdapter?.loadMoreComplete()
                } else if ((datas.pageNum ?: 0) >= (datas.pages ?: 0)) {
                    mAdapter?.loadMoreEnd()
                }
            }
            // When the adapter is still empty, the no-data page is sent through the view model's
            // error LiveData, so the observer above shows it.
            if(mAdapter?.data?.size == 0) {
                viewModel.showErrorPage(EmptyPageBean("", EmptyPageBean.EMPTY_TYPE_NO_DATA))
            }
            // Runs once per response, even when the list is empty.
            mPageNum += 1
        }

        initRecycleView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first request, sent with the mPageNum value current at this point.
        viewModel.requestScholarList(getRequestCourseListDataParams())
    }


    private fun initRecycleView() {
        val mLayoutManager = LinearLayoutManager(mActivity)
        mLayoutManager?.orientation = LinearLayoutManager.VERTICAL

        // The adapter is given this empty list as its initial data.
        mRecycleViewData = ArrayList()
        binding.rcvList.layoutManager = mLayoutManager
        mAdapter = CourseChildScholarRCVAdapter(R.layout.flip_fgt_course_scholar_rcv_item, mRecycleViewData!!)
                .apply {
                    bindToRecyclerView(binding.rcvList)
                }
        mAdapter?.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(mActivity)
        // The adapter shows this view whenever it has no items, and the error observer updates it.
        mAdapter?.setEmptyView(mEmptyView!!)
        mAdapter?.setEnableLoadMore(false)
        //设置事件
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item: ScholarBean = mAdapter?.data!!.get(position)
            mActivity.mStartActivity(
                FlipWebViewActivity::class.java, mutableListOf(
                    INTENTKEY_URL to item.routeUrl
                )
            )
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->

        }
        mAdapter?.setOnLoadMoreListener({
            // Load-more requests reuse mPageNum as last set by the response observer.
            viewModel.requestScholarList(getRequestCourseListDataParams())

        } , binding.rcvList)
        mActivity.setBottomPlayerVisibilityView(binding.rcvList)
    }

    /**
     * Builds a new request body each call, with a page size fixed at 10.
     */
    private fun getRequestCourseListDataParams(): JSONObject {
        val mRequestParams = JSONObject()
        mRequestParams["pageNum"] = mPageNum
        mRequestParams["pageSize"] = 10
        return mRequestParams
    }

}
