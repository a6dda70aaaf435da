/*
 * Shows a paged, vertical list of course items fetched through MoreLiveViewModel, with each
 * request carrying the page number and type 0. init registers the response and error observers and
 * then builds the RecyclerView and adapter, and initData sends the first request. Each non-null
 * response is applied to the adapter according to PagingUtil and then advances pageNum. A null
 * response instead goes through the error page, whose retry re-sends the same page.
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
class MoreLiveChildFragment : CommonFragment() {
    /**
     * Holds the view binding only between setView and onDestroyView; the binding getter throws
     * outside that span.
     */
    private var _binding: FlipCourseLiveChildFgtBinding? = null
    private val binding get() = _binding!!
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FlipCourseLiveChildFgtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops referencing the destroyed view hierarchy; any
        // later binding access throws.
        _binding = null
        super.onDestroyView()
    }

    var mCourseType=-1
    private lateinit var viewModel: MoreLiveViewModel

    private var mEmptyView: FlipQMUIEmptyViewCustom? = null

    /**
     * Next page to request. It starts at 1 and grows only after a non-null response, so a retry
     * re-asks for the same page.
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
        // Receives errors, including the no-data page posted below; the empty view's retry
        // callback re-sends the current pageNum.
        viewModel.errorPageResponse.observe(this){
            mEmptyView?.show(it.pageType, it?.errorStr) {
                viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
            }
        }

        viewModel.requestLiveCourseList.observe(this){
            // Resets the adapter's loading state first, whatever the response turns out to be.
            mAdapter?.loadMoreComplete()
            if (it!=null){
                // A null page count is passed as 0, and PagingUtil picks the branch from the
                // current page and that total.
                when(PagingUtil.getPagingType(pageNum,it.pages?:0)){
                    PagingUtil.PagingType.LoadFirst -> {
                        it.list?.let { it1 -> mAdapter?.replaceData(it1) }
                    }
                    PagingUtil.PagingType.Loading -> {
                        it.list?.let { it1 -> mAdapter?.addData(it1) }
                    }
                    PagingUtil.PagingType.LoadEnd -> {
                        it.list?.let { it1 -> mAdapter?.addData(it1) }
                        mAdapter?.loadMoreEnd()
                    }
                    else -> {

                    }
                }

                // Runs for every non-null response, even in the empty else branch. For example,
                // the first request sends pageNum 1, pageNum then becomes 2, and the next
                // load-more asks for page 2.
                pageNum++

            }else{
                viewModel.showErrorPage(EmptyPageBean("", EmptyPageBean.EMPTY_TYPE_NO_DATA))
            }
        }
        }

        // Called after the observers are registered; mAdapter and mEmptyView stay null until here,
        // which is why the observers use safe calls.
        initRecycleView()

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must follow init, because viewModel is lateinit and assigned there.
        viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
    }

    private fun initRecycleView(){
        val manage =
            LinearLayoutManager(mActivity)
        manage.orientation = RecyclerView.VERTICAL
        mRecycleViewData= arrayListOf()
        binding.rcvList.layoutManager = manage

        binding.rcvList.addItemDecoration(
            LineaItemDecoration(
                QMUIDisplayHelper.dpToPx(15),
                true,
                false
            )
        )
        // The adapter starts from the empty list created above.
        mAdapter=CourseChildRCVAdapter(mRecycleViewData!!)
        mAdapter?.bindToRecyclerView(binding.rcvList)
        mAdapter?.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(mActivity)
        mAdapter?.setEmptyView(mEmptyView)
        mAdapter?.setEnableLoadMore(false)
        // The position indexes the adapter's current data, and the tapped item's routeUrl, or an
        // empty string when null, is passed to RouteFactory.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data!!.let {
                val bean = it[position]

                when(bean.courseType){
                    1->{

                    }
                    2->{

                    }
                    0->{

                    }
                }
                RouteFactory.goPageWithScheme(bean.routeUrl?:"")
            }
        }

        // Load-more builds fresh params, so the page sent is whatever pageNum holds at that
        // moment.
        mAdapter?.setOnLoadMoreListener({
            viewModel.requestLiveCourseListData(getRequestLiveCourseListDataParams())
        },binding.rcvList)

        mActivity.setBottomPlayerVisibilityView(binding.rcvList)
    }

    private fun getRequestLiveCourseListDataParams(): JSONObject {
        return JSONObject().also {
            it["pageNum"]=pageNum
            // MoreReplayChildFragment uses the same ViewModel method with type 3.
            it["type"]=0
        }
    }
}
