/*
 * Lists the courses of one course type in a vertical RecyclerView. newInstance puts the type in
 * the arguments, initData reads it back, and every onResume asks CourseViewModel for that type's
 * list. Loaded lists replace the adapter data. An empty result or a missing type goes through the
 * view model's error-page LiveData to the adapter's empty view, whose retry sends the same request
 * again. Tapping a course opens a different screen depending on its course type.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.adapter.LineaItemDecoration
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.base.CommonFragment
import com.zalravia.fanzhuan.adapter.CourseChildRCVAdapter
import com.zalravia.fanzhuan.databinding.FlipCourseChildFgtBinding
import com.zalravia.fanzhuan.ui.activity.FlipUnitListActivity
import com.zalravia.fanzhuan.viewmodel.CourseViewModel
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.lanren_entity.CategoryProgramContentEntity

class CourseChildFragment:CommonFragment() {
    //课程视图绑定
    private var _binding: FlipCourseChildFgtBinding? = null
    /**
     * Valid only between setView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * -1 means no type was given, so onResume shows the network-error page instead of requesting.
     */
    var mCourseType:Int = -1
    private var mRecycleViewData: ArrayList<CourseInfoBean>? = null
    private var mAdapter: CourseChildRCVAdapter? = null
    private var mEmptyView: FlipQMUIEmptyViewCustom? = null
    private lateinit var viewModel: CourseViewModel

    companion object {
        /**
         * A null type is stored as -1, so the fragment shows the error page rather than loading.
         */
        fun newInstance(courseType:Int?): CourseChildFragment {
            val fragment = CourseChildFragment()
            val bundle = Bundle()
            bundle.putInt("courseType",courseType?:-1)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FlipCourseChildFgtBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
    override fun init(view: View) {
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        // The retry callback rebuilds the params, so it always reuses the current mCourseType.
        viewModel.errorPageResponse.observe(this){
            mEmptyView?.show(it.pageType,it?.errorStr){
                viewModel.requestCourseListData(getRequestCourseListDataParams())
            }
        }
        viewModel.requestCourseListData.observe(this){
            // A null response or a null or empty list shows the no-data page and leaves the
            // adapter data untouched.
            if (!it?.list.isNullOrEmpty()){
                mAdapter?.replaceData(it.list!!)
            }else{
                viewModel.showErrorPage(EmptyPageBean("",EmptyPageBean.EMPTY_TYPE_NO_DATA))
            }
        }
        initRecycleView()
    }
    override fun initData(savedInstanceState: Bundle?) {
        mCourseType = arguments?.getInt("courseType",-1)?:-1
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, so the list reloads each time the fragment returns to
        // the foreground.
        if (-1 != mCourseType){
            viewModel.requestCourseListData(getRequestCourseListDataParams())
        }else{
            viewModel.showErrorPage(EmptyPageBean("",EmptyPageBean.EMPTY_TYPE_NET_ERROR))
        }
    }
    /**
     * 初始化RecyclerView
     */
    private fun initRecycleView() {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        mRecycleViewData = ArrayList()
        binding.rcvList.layoutManager = manager
        binding.rcvList.addItemDecoration(
             LineaItemDecoration(QMUIDisplayHelper.dpToPx(15), true, false)
         )
        // The adapter is built on mRecycleViewData, which starts empty, so the empty view is what
        // appears until data arrives.
        mAdapter = CourseChildRCVAdapter(mRecycleViewData!!)
        mAdapter!!.bindToRecyclerView(binding.rcvList)
        mAdapter?.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(mActivity)
        // The error observer shows its pages on this view, so it must be set here before any error
        // arrives.
        mAdapter?.emptyView = mEmptyView
        mAdapter?.setEnableLoadMore(false)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean: CourseInfoBean = mAdapter?.data!![position]
            // Most courses open the unit list keyed by courseNo; a XINGQU course instead becomes a
            // program entity carrying its prefix and title and is routed to program detail.
            if (bean.courseType != CourseInfoBean.COURSETYPE_XINGQU){
                mActivity.mStartActivity(FlipUnitListActivity::class.java, mutableListOf(INTENTKEY_COURSE_NO to bean.courseNo))
            }else{
                val mProgramBean = CategoryProgramContentEntity.DatasBean()
                mProgramBean.prefix = bean.courseProgramPrefix
                mProgramBean.title = bean.courseTitle
                val mBundle = Bundle()
                mBundle.putParcelable("Key_Program_Entity",mProgramBean)
                RouteFactory.go("/go/programDetail",mBundle)
            }
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->

        }
        mActivity.setBottomPlayerVisibilityView(binding.rcvList)
    }
    /**
     * Builds the request body from the stored type, so a type of 2 gives {"courseType":2}.
     */
    private fun getRequestCourseListDataParams(): JSONObject {
        return JSONObject().apply {
            put("courseType",mCourseType)
        }
    }
}
