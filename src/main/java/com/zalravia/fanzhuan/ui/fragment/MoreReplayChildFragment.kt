/*
 * Lists course items page by page from MoreLiveViewModel, requesting type 3 with the current page
 * number. The flow matches MoreLiveChildFragment: init sets up the observers and the list,
 * initData fires page 1, and each non-null response is replaced into or appended to the adapter
 * before pageNum advances. A null response shows the no-data empty view with a retry for the same
 * page.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.base.adapter.LineaItemDecoration
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.PagingUtil
import com.zalravia.fanzhuan.adapter.CourseChildRCVAdapter
import com.zalravia.fanzhuan.databinding.FlipCourseLiveChildFgtBinding
import com.zalravia.fanzhuan.viewmodel.MoreLiveViewModel
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.EmptyPageBean

/**
 * 이 클래스는 더 보기를 위해 사용됨
 */
class MoreReplayChildFragment : CommonFragment() {
    private var _binding: FlipCourseLiveChildFgtBinding? = null
    /**
     * Throws if read before setView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, not
        // attached to the container.
        _binding = FlipCourseLiveChildFgtBinding.inflate(layoutInflater,container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super keeps the destroyed views from being held by the
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    var mCourseType=-1
    private lateinit var viewModel: MoreLiveViewModel

    private var mEmptyView: FlipQMUIEmptyViewCustom? = null

    /**
     * Request cursor. Because it advances only after a non-null response, a failed page stays
     * current for the retry.
     */
    private var pageNum = 1
    private var mAdapter : CourseChildRCVAdapter?=null

    private var mRecycleViewData : ArrayList<CourseInfoBean>?=null

    private var observersRegistered = false


    override fun init(view: View) {
        viewModel = ViewModelProviders.of(this)[MoreLiveViewModel::class.java]

        // The observers are tied to the fragment, so a recreated view must not register them again.
        if (!observersRegistered) {
        observersRegistered = true
        // The retry callback rebuilds the params, so it asks again for the page that produced the
        // error.
        viewModel.errorPageResponse.observe(this){
            mEmptyView?.show(it.pageType, it?.errorStr) {
                viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
            }
        }

        viewModel.requestLiveCourseList.observe(this){
            // Called before inspecting the response so the load-more indicator never stays in its
            // loading state.
            mAdapter?.loadMoreComplete()
            if (it!=null){
                // A missing page count becomes 0 before PagingUtil compares it with pageNum.
                when(PagingUtil.getPagingType(pageNum,it.pages?:0)){
                    PagingUtil.PagingType.LoadFirst -> {
                        it.list?.let { it1 -> mAdapter?.replaceData(it1) }
                    }
                    PagingUtil.PagingType.Loading -> {
                        it.list?.let { it1 -> mAdapter?.addData(it1) }
                    }
                    PagingUtil.PagingType.LoadEnd -> {
                        it.list?.let { it1 -> mAdapter?.addData(it1) }
                        // After appending, load-more is marked finished so no further page is
                        // requested by scrolling.
                        mAdapter?.loadMoreEnd()
                    }
                    else -> {

                    }
                }

                // Incremented for any non-null response: after page 1 arrives, pageNum is 2 and
                // the next request asks for page 2.
                pageNum++

            }else{
                // Routes a null response through errorPageResponse so the empty view handles it
                // with a retry.
                viewModel.showErrorPage(EmptyPageBean("", EmptyPageBean.EMPTY_TYPE_NO_DATA))
            }
        }
        }

        // Comes after the observers, and until it runs mAdapter and mEmptyView are null and the
        // observers' safe calls skip them.
        initRecycleView()

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Relies on init having assigned the lateinit viewModel.
        viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
    }

    private fun initRecycleView(){
        mRecycleViewData= arrayListOf()
        val manage =
            LinearLayoutManager(mActivity)
        manage.orientation = RecyclerView.VERTICAL
        binding.rcvList.layoutManager = manage

        binding.rcvList.addItemDecoration(
            LineaItemDecoration(
                QMUIDisplayHelper.dpToPx(15),
                true,
                false
            )
        )
        mAdapter=CourseChildRCVAdapter(mRecycleViewData!!)
        mAdapter?.bindToRecyclerView(binding.rcvList)
        mAdapter?.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(mActivity)
        mAdapter?.setEmptyView(mEmptyView)
        // The tapped position is looked up in the adapter's data, and the item's routeUrl, or an
        // empty string if null, goes to RouteFactory.
        mAdapter?.setEnableLoadMore(false)
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data!!.let {
                val bean = it[position]
                RouteFactory.goPageWithScheme(bean.routeUrl?:"")
            }
        }

        // Each scroll-triggered load sends the current pageNum with type 3.
        mAdapter?.setOnLoadMoreListener({
            viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
        },binding.rcvList)

        mActivity.setBottomPlayerVisibilityView(binding.rcvList)
    }

    private fun getRequestLiveCourseListDataParams(): JSONObject {
        return JSONObject().also {
            it["pageNum"]=pageNum
            // Type 3 is what distinguishes this list's request from MoreLiveChildFragment, which
            // sends 0.
            it["type"]=3
        }
    }
}
