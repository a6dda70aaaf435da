/*
 * Shows a paged list of daily welfare tasks and lets a task's reward be claimed. initData requests
 * page 1, and load-more asks for the next page. The welfareTaskData observer either replaces the
 * shared welfareTaskList or appends to it, then ends the refresh or loading animation. claimReward
 * records the task position before it sends the request, so the claimRewardData observer can mark
 * that row as awarded. A failed load-more steps pageNum back and ends the loading animation.
 * refreshData resets paging and the no-more-data state before it queries again.
 */
package com.zalravia.one.module.calender.welfare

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
import com.zalravia.one.adapter.WelfareTaskAdapter
import com.zalravia.one.databinding.FragmentWelfareBinding

/**
 * 每日福利
 */
class WelfareFragment : BaseFragment<FragmentWelfareBinding, WelfareViewModel>() {

    /**
     * Created on the first non-empty page 1 result and bound to welfareTaskList itself, so later
     * results only call the notify methods on it.
     */
    private var welfareAdapter: WelfareTaskAdapter? = null

    private var pageNum = 1
    private var pageSize = 10

    private val welfareTaskList: ArrayList<TaskInfo> = ArrayList()

    /**
     * Only the latest claim is tracked, so a second claimReward before the first reply overwrites
     * it.
     */
    private var claimPosition: Int = 0

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentWelfareBinding {
        return FragmentWelfareBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()

        viewBinding.splTask.setDisableContentWhenRefresh(true)
        viewBinding.splTask.setDisableContentWhenLoading(true)
        // Pull-to-refresh is off, so only refreshData returns the list to page 1.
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
            // The page is advanced before the request, so after page 1 a load-more asks for page 2
            // and its result is appended.
            pageNum++
            queryTaskList()
        }

    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.welfareTaskData.observe(viewLifecycleOwner) {
            if (!it.list.isNullOrEmpty()){
                viewBinding.emptyView.visibility = View.GONE
                // Chooses replace or append from the page number in the response, not from the
                // local pageNum.
                if (it.pageNum == 1){
                    welfareTaskList.clear()
                    welfareTaskList.addAll(it.list)
                    if (viewBinding.rvTask.adapter == null) {
                        viewBinding.rvTask.layoutManager = LinearLayoutManager(requireContext())
                        welfareAdapter = WelfareTaskAdapter(this, welfareTaskList)
                        viewBinding.rvTask.adapter = welfareAdapter
                    } else {
                        welfareAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.splTask.finishRefresh()
                }else{
                    val oldSize = welfareTaskList.size
                    welfareTaskList.addAll(it.list)
                    // The range starts at the old size, so 10 rows plus a page of 10 reports
                    // positions 10 to 19 as inserted.
                    welfareAdapter?.notifyItemRangeInserted(oldSize,it.list.size)
                    viewBinding.splTask.finishLoadMore()
                }
            }else{
                // An empty result on page 1 shows the empty view, while on a later page it only
                // stops loading and keeps the existing rows.
                if (pageNum == 1){
                    welfareTaskList.clear()
                    welfareAdapter?.notifyDataSetChanged()
                    viewBinding.emptyView.visibility = View.VISIBLE
                    viewBinding.splTask.finishRefreshWithNoMoreData()
                }else{
                    viewBinding.splTask.finishLoadMoreWithNoMoreData()
                }
            }
        }

        viewModel.errorPageResponse.observe(viewLifecycleOwner) {
            // A failed load-more goes back to the last loaded page and ends the loading state.
            if (viewBinding.splTask.isLoading) {
                pageNum--
                viewBinding.splTask.finishLoadMore(false)
            }
        }

        viewModel.claimRewardData.observe(viewLifecycleOwner){
            if (it.isSuccess){
                ToastUtils.showShort("领取成功")
                // The list can be cleared and refilled by a page 1 result between the claim and
                // its reply, so the position is checked before award is set to 1 and that single
                // row is redrawn.
                if (ListUtil.isListContainPosition(claimPosition, welfareTaskList)){
                    welfareTaskList[claimPosition].award = 1
                    welfareAdapter?.notifyItemChanged(claimPosition)
                }
            }
        }
    }

    override fun getPageName(): String {
        return "每日福利界面"
    }

    override fun initData() {
        super.initData()
        queryTaskList()
    }

    /**
     * 获取每日福利任务
     */
    private fun queryTaskList(){
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["pageNum"] = pageNum.toString()
        paramsMap["pageSize"] = pageSize.toString()
        paramsMap["type"] = "2"
        viewModel.queryTaskList(
            RequestParamsUtil.generateStringParams(paramsMap)
        )
    }

    /**
     * 领取福利
     */
    fun claimReward(prefix: String,position:Int) {
        // Stored before the request because the reply carries no position.
        this.claimPosition = position
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["prefix"] = prefix
        viewModel.claimReward(
            RequestParamsUtil.generateStringParams(paramsMap)
        )
    }

    /**
     * 刷新数据
     */
    fun refreshData(){
        pageNum = 1
        // Clears the no-more-data state set by either finish-with-no-more-data call, so load-more
        // works again.
        viewBinding.splTask.setNoMoreData(false)
        queryTaskList()
    }

    override fun setViewModelClass(): Class<WelfareViewModel> {
        return WelfareViewModel::class.java
    }
}
