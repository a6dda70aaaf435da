/*
 * Pages the reward task list into a RecyclerView inside a smart refresh layout. initData requests
 * page 1, and the load-more listener or refreshData set pageNum before calling queryTaskList.
 * queryTaskList hands the request to the view model, and the result comes back later through the
 * rewardTaskData observer. Page 1 replaces rewardTaskList; later pages append to it. An empty
 * result either shows the empty view or stops further loading. rewardTaskList and pageNum are
 * shared between the request side and the observer. A failed load-more steps pageNum back and
 * ends the loading.
 */
package com.zalravia.one.module.calender.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.footer.BallPulseFooter
import com.vo.common.bean.TaskInfo
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.R
import com.zalravia.one.adapter.RewardTaskAdapter
import com.zalravia.one.databinding.FragmentRewardBinding

class RewardFragment : BaseFragment<FragmentRewardBinding, RewardViewModel>() {
    private var rewardAdapter: RewardTaskAdapter? = null
    /**
     * Next page to request: set to 1 by the refresh paths and raised by load-more; the observer
     * also reads it when a response comes back empty.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 10
    /**
     * This same list instance is handed to the adapter, so it is changed in place and the adapter
     * is notified rather than replaced.
     */
    private var rewardTaskList: MutableList<TaskInfo> = mutableListOf<TaskInfo>()

    override fun initView() {
        super.initView()

        viewBinding.splTask.setDisableContentWhenRefresh(true)
        viewBinding.splTask.setDisableContentWhenLoading(true)
        // Pull-to-refresh is off, so page 1 is reloaded through initData or refreshData, and the
        // footer only drives load-more.
        viewBinding.splTask.setEnableRefresh(false)
        viewBinding.splTask.setRefreshFooter(BallPulseFooter(requireContext()).setAnimatingColor(ContextCompat.getColor(requireContext(), R.color.blue_transparent_335081FF)))
        viewBinding.splTask.setOnRefreshListener { refreshLayout ->
            pageNum = 1
            queryTaskList()
        }
        // Raises the page before querying, so after page 1 the next pull-up asks for page 2.
        viewBinding.splTask.setOnLoadMoreListener { refreshLayout ->
            pageNum++
            queryTaskList()
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.rewardTaskData.observe(viewLifecycleOwner, Observer { rewardTaskData ->
            if (rewardTaskData.list != null && rewardTaskData.list.isNotEmpty()) {
                viewBinding.emptyView.visibility = View.GONE
                // The page number in the response, not the pageNum field, decides whether to
                // replace or append.
                if (rewardTaskData.pageNum == 1) {
                    rewardTaskList.clear()
                    rewardTaskList.addAll(rewardTaskData.list)
                    // The adapter is created on a non-empty page 1 whenever the list view has none,
                    // so that it wraps rewardTaskList; otherwise a reload only needs a full notify.
                    if (viewBinding.rvTask.adapter == null) {
                        viewBinding.rvTask.layoutManager = LinearLayoutManager(requireContext())
                        rewardAdapter = RewardTaskAdapter(this, rewardTaskList)
                        viewBinding.rvTask.adapter = rewardAdapter
                    } else {
                        rewardAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.splTask.finishRefresh()
                } else {
                    // The size is taken before addAll so the insert range is correct, e.g. 10
                    // existing plus 10 new notifies positions 10 to 19.
                    val start = rewardTaskList.size
                    rewardTaskList.addAll(rewardTaskData.list)
                    rewardAdapter?.notifyItemRangeInserted(start, rewardTaskData.list.size)
                    viewBinding.splTask.finishLoadMore()
                }
            } else {
                // An empty page 1 means no records at all; an empty later page only ends
                // load-more.
                if (pageNum == 1) {
                    rewardTaskList.clear()
                    rewardAdapter?.notifyDataSetChanged()
                    viewBinding.emptyView.visibility = View.VISIBLE
                    viewBinding.splTask.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.splTask.finishLoadMoreWithNoMoreData()
                }
            }
        })
        viewModel.errorPageResponse.observe(viewLifecycleOwner) {
            // A failed load-more goes back to the last loaded page and ends the loading state.
            if (viewBinding.splTask.isLoading) {
                pageNum--
                viewBinding.splTask.finishLoadMore(false)
            }
        }
    }

    override fun initData() {
        super.initData()

        queryTaskList()
    }

    fun refreshData() {
        // setNoMoreData(false) turns load-more back on after an earlier no-more-data finish.
        pageNum = 1
        viewBinding.splTask.setNoMoreData(false)
        queryTaskList()
    }

    private fun queryTaskList() {
        // Type is fixed at "3" for every page, and the map is turned into a string by
        // RequestParamsUtil.
        val params = hashMapOf(
            "pageNum" to pageNum.toString(),
            "pageSize" to pageSize.toString(),
            "type" to "3"
        )
        viewModel.queryTaskList(RequestParamsUtil.generateStringParams(params))
    }

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentRewardBinding {
        return FragmentRewardBinding.inflate(inflater,container, false)
    }

    override fun getPageName(): String {
        return "奖励记录界面"
    }

    override fun setViewModelClass(): Class<RewardViewModel> {
        return RewardViewModel::class.java
    }
}
