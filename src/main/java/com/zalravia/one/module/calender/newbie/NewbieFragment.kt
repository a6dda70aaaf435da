/*
 * Shows a paged list of newbie tasks and lets the user claim each task's reward. Requests go
 * through NewbieViewModel, and the results come back through its two LiveData fields, which are
 * observed in initViewModel. The list and the page counter are shared between the request side and
 * the observers: the fragment owns newbieTaskList and changes it in place, and the adapter reads
 * that same list. claimReward records which row it is for, so that the later success callback can
 * update only that row. A failed load-more steps the page counter back and ends the loading.
 */
package com.zalravia.one.module.calender.newbie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.vo.common.bean.TaskInfo
import com.vo.common.util.ListUtil
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.adapter.NewbieTaskAdapter
import com.zalravia.one.databinding.FragmentNewbieBinding

class NewbieFragment : BaseFragment<FragmentNewbieBinding, NewbieViewModel>() {

    /**
     * Backing list handed to NewbieTaskAdapter by reference, so every change here must be followed
     * by a notify call.
     */
    private val newbieTaskList = ArrayList<TaskInfo>()
    /**
     * One-based page of the next or last request, set before each query and read by the
     * empty-result branch to choose between the refresh and load-more finish.
     */
    private var pageNum = 1
    private var pageSize = 10
    private var newbieAdapter: NewbieTaskAdapter? = null
    /**
     * Row of the most recent claim, read when the claim response arrives; a second claim before
     * the first answers replaces it.
     */
    private var claimPosition = 0

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentNewbieBinding {
        return FragmentNewbieBinding.inflate(inflater, container, false)
    }

    override fun setViewModelClass(): Class<NewbieViewModel> {
        return NewbieViewModel::class.java
    }

    override fun getPageName(): String {
        return "新手任务界面"
    }

    override fun initView() {
        super.initView()
        viewBinding.splTask.setDisableContentWhenRefresh(true)
        viewBinding.splTask.setDisableContentWhenLoading(true)
        // The pull-down gesture is off, so the refresh listener below only resets the page;
        // reloading from page one goes through refreshData or initData.
        viewBinding.splTask.setEnableRefresh(false)
        viewBinding.splTask.setRefreshFooter(
            BallPulseFooter(requireContext()).setAnimatingColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_transparent_335081FF
                )
            )
        )
        viewBinding.splTask.setOnRefreshListener {
            pageNum = 1
            queryTaskList()
        }
        viewBinding.splTask.setOnLoadMoreListener {
            // Advanced before the request so that queryTaskList sends the next page, for example 2
            // after the first ten rows.
            pageNum += 1
            queryTaskList()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.newbieTaskData.observe(viewLifecycleOwner) {
            // An empty or null list ends paging: on page one it shows the empty view, and later
            // pages only stop load-more.
            if (null == it.list || it.list.isEmpty()) {
                if (pageNum == 1) {
                    newbieTaskList.clear()
                    newbieAdapter?.notifyDataSetChanged()
                    viewBinding.emptyView.visibility = View.VISIBLE
                    viewBinding.splTask.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.splTask.finishLoadMoreWithNoMoreData()
                }
                return@observe
            }
            viewBinding.emptyView.visibility = View.GONE
            // Uses the page number from the response, not pageNum, to decide between replacing the
            // list and appending to it.
            if (it.pageNum == 1) {
                newbieTaskList.clear()
                newbieTaskList.addAll(it.list)
                // The adapter and layout manager are set whenever the list view has none, as on the
                // first page-one result; later page-one results refresh the existing adapter.
                if (viewBinding.rvTask.adapter == null) {
                    viewBinding.rvTask.layoutManager = LinearLayoutManager(requireContext())
                    newbieAdapter = NewbieTaskAdapter(this, newbieTaskList)
                    viewBinding.rvTask.adapter = newbieAdapter
                } else {
                    newbieAdapter?.notifyDataSetChanged()
                }
                viewBinding.splTask.finishRefresh()
            } else {
                val size = newbieTaskList.size
                newbieTaskList.addAll(it.list)
                // Only the new rows are announced; with 10 rows already loaded and 10 new ones,
                // positions 10 to 19 are inserted.
                newbieAdapter?.notifyItemRangeInserted(size, it.list.size)
                viewBinding.splTask.finishLoadMore()
            }
        }
        viewModel.errorPageResponse.observe(viewLifecycleOwner) {
            // A failed load-more goes back to the last loaded page and ends the loading state.
            if (viewBinding.splTask.isLoading) {
                pageNum--
                viewBinding.splTask.finishLoadMore(false)
            }
        }
        viewModel.claimRewardData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort("领取成功")
                // Marks the row as claimed only if claimPosition still falls inside the list,
                // since it may have been reloaded since the claim was sent.
                if (ListUtil.isListContainPosition(claimPosition, newbieTaskList)) {
                    newbieTaskList[claimPosition].award = 1
                    newbieAdapter?.notifyItemChanged(claimPosition)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        queryTaskList()
    }

    fun refreshData() {
        pageNum = 1
        // Clears the no-more-data state that an earlier empty page left, so load-more works again
        // after a reload.
        viewBinding.splTask.setNoMoreData(false)
        queryTaskList()
    }

    private fun queryTaskList() {
        val requestParams = HashMap<String, String>()
        requestParams["pageNum"] = pageNum.toString()
        requestParams["pageSize"] = pageSize.toString()
        // Type is fixed to 1 for every request from this screen.
        requestParams["type"] = "1"
        viewModel.queryTaskList(
            RequestParamsUtil.generateStringParams(requestParams)
        )
    }

    /**
     * Called with the row's position so that the success observer knows which item to update.
     */
    fun claimReward(prefix: String, position: Int) {
        claimPosition = position
        val requestParams = HashMap<String, String>()
        requestParams["prefix"] = prefix
        viewModel.claimReward(
            RequestParamsUtil.generateStringParams(requestParams)
        )
    }
}
