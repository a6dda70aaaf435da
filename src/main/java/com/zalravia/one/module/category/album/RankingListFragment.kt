/*
 * Shows one ranking list inside RankingActivity, a page at a time. initData reads the ranking type
 * from the arguments and sets up the refresh layout so that only load-more is active. It then
 * observes the view model's ranking data and sends the first request. On page 1 the first three
 * entries are split into rankingTopThreeList and the rest go to rankingList, which the adapter
 * shows; for type 1 the host activity is told to show the top three and the user's own rank. Later
 * pages are appended to the list, and an empty result shows the empty page or ends load-more.
 */
package com.zalravia.one.module.category.album

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.vo.common.bean.RankingInfo
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.one.R
import com.zalravia.one.adapter.RankingAdapter
import com.zalravia.one.databinding.FragmentRankingListBinding
import com.zalravia.one.module.ranking.RankingActivity
import com.zalravia.one.module.ranking.list.RankingListViewModel

/**
 * Key under which newInstance stores the ranking type and initData reads it back.
 */
private const val ARG_PARAM = "type"

class RankingListFragment : BaseFragment<FragmentRankingListBinding, RankingListViewModel>() {

    /**
     * Backing list of the adapter; the adapter is built over this same instance, so it is cleared
     * and refilled in place and the adapter is notified rather than replaced.
     */
    var rankingList: ArrayList<RankingInfo> = arrayListOf()
    /**
     * Holds entries 0 to 2 of page 1; public so the host activity can read it once
     * showTopThreeInfo is called with this fragment.
     */
    var rankingTopThreeList: ArrayList<RankingInfo> = arrayListOf()

    /**
     * Overwritten by every response, including empty ones, before any other branch runs.
     */
    var selfRankingInfo: RankingInfo? = null

    private var type: Int = 0
    /**
     * Sent with each request; reset to 1 on refresh and incremented on load-more, and checked in
     * the empty-data branch to choose between the empty page and no-more-data.
     */
    private var pageNum = 1
    private var rankingAdapter: RankingAdapter? = null
    companion object {
        /**
         * For example, newInstance(2) yields arguments holding "type" = 2.
         */
        @JvmStatic
        fun newInstance(param: Int) =
            RankingListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM, param)
                }
            }
    }

    /**
     * Set only when the host is a RankingActivity; otherwise it stays null and the mActivity?.
     * calls do nothing.
     */
    private var mActivity: RankingActivity? = null

    override fun initData() {
        super.initData()
        arguments?.let {
            type = it.getInt(ARG_PARAM)
        }
        viewBinding.refreshRanking.setDisableContentWhenRefresh(true)
        viewBinding.refreshRanking.setDisableContentWhenLoading(true)
        // The refresh gesture is off, so the refresh listener below runs only if refresh is
        // triggered some other way.
        viewBinding.refreshRanking.setEnableRefresh(false)
        viewBinding.refreshRanking.setRefreshFooter(
            BallPulseFooter(requireContext()).setAnimatingColor(
                ContextCompat.getColor(
                    requireContext(), R.color.blue_transparent_335081FF
                )))
        viewBinding.refreshRanking.setOnRefreshListener {
            //下拉刷新
            pageNum = 1
            requestRankList()
        }
        viewBinding.refreshRanking.setOnLoadMoreListener {
            //上拉加载
            pageNum++
            requestRankList()
        }
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.rankingListData.observe(viewLifecycleOwner) { rankingListData ->
            selfRankingInfo = rankingListData.selfRankInfo
            if (!rankingListData.list.isNullOrEmpty()) {
                //有数据
                if(viewBinding.emptyRanking.visibility==View.VISIBLE) {
                    //空页面显示
                    viewBinding.emptyRanking.visibility = View.INVISIBLE
                    viewBinding.refreshRanking.visibility = View.VISIBLE
                }
                // Uses the page number from the response, while the empty branch uses the local
                // pageNum.
                if (rankingListData.pageNum == 1) {
                    rankingList.clear()
                    rankingTopThreeList.clear()
                    // Example: page 1 returns 10 entries; entries 0, 1 and 2 go to the podium,
                    // and the remaining 7 become rankingList. A shorter page fills the podium
                    // only as far as it goes.
                    rankingTopThreeList.addAll(rankingListData.list.take(3))
                    rankingList.addAll(rankingListData.list.drop(3))
                    // The layout manager and adapter are created whenever the current RecyclerView
                    // has no adapter; otherwise they are reused.
                    if (viewBinding.rcvRanking.adapter == null) {
                        viewBinding.rcvRanking.layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        rankingAdapter = RankingAdapter(requireContext(), rankingList)
                        viewBinding.rcvRanking.adapter = rankingAdapter
                    } else {
                        rankingAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.refreshRanking.finishRefresh()
                    // Only type 1 pushes top-three and self info to the host activity.
                    if (type == 1) {
                        mActivity?.showTopThreeInfo(this@RankingListFragment)
                        mActivity?.showSelfStudyInfo(this@RankingListFragment)
                    }
                } else {
                    //加载更多
                    val previousSize = rankingList.size;
                    rankingList.addAll(rankingListData.list)
                    rankingAdapter?.notifyItemRangeInserted(previousSize, rankingListData.list.size)
                    viewBinding.refreshRanking.finishLoadMore()
                }
            } else {
                //没有数据
                if (pageNum == 1) {
                    //第一页没有数据
                    viewBinding.emptyRanking.show(EmptyPageBean.EMPTY_TYPE_NO_DATA)
                    viewBinding.emptyRanking.visibility = View.VISIBLE
                    viewBinding.refreshRanking.visibility = View.INVISIBLE
                    viewBinding.refreshRanking.finishRefreshWithNoMoreData()
                } else {
                    //下页没有数据
                    viewBinding.refreshRanking.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Sent after the observer is registered, so the first response is handled.
        requestRankList()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is RankingActivity) {
            mActivity = activity
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (activity is RankingActivity) {
            mActivity = null
        }
    }

    private fun requestRankList() {
        // Both values are sent as strings through generateStringParams.
        val params = HashMap<String, String>();
        params["type"] = type.toString()
        params["pageNum"] = pageNum.toString()
        viewModel.requestRankList(RequestParamsUtil.generateStringParams(params))
    }

    override fun setViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentRankingListBinding {
        return FragmentRankingListBinding.inflate(inflater, container, false)
    }

    override fun getPageName(): String {
        return "排行榜列表页"
    }

    override fun setViewModelClass(): Class<RankingListViewModel> {
        return RankingListViewModel::class.java
    }
}
