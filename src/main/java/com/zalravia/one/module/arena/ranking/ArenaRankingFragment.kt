/*
 * Shows a paged arena ranking list and the current user's own rank card, fed by the view model's
 * LiveData. Pull-to-refresh resets pageNum to 1 and load-more increments it; both then call
 * requestArenaRanking, and initData makes the first request. Each result reaches the observer in
 * initViewModel, which branches on the result's pageNum. A page-1 result replaces the contents of
 * arenaRankingList, and any later page appends to it and notifies only the inserted range. The
 * adapter holds this same list instance, so the list must be changed in place and never
 * reassigned. A failed request ends the refresh or load-more, and a failed load-more steps pageNum
 * back.
 */
package com.zalravia.one.module.arena.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.vo.common.bean.ArenaRankingInfo
import com.vo.common.bean.ArenaRankingResult
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.R
import com.zalravia.one.adapter.ArenaRankingAdapter
import com.zalravia.one.databinding.FragmentArenaRankingBinding

/**
 * description：竞技场天梯界面
 */
class ArenaRankingFragment : BaseFragment<FragmentArenaRankingBinding, ArenaRankingViewModel>() {
    /**
     * Created on the first page-1 result and null until then; while it is null, the self rank card
     * has not been filled either.
     */
    private var arenaRankingAdapter: ArenaRankingAdapter? = null
    /**
     * Backing list shared with the adapter; clearing or appending here is what the adapter
     * displays after a notify call.
     */
    private val arenaRankingList: ArrayList<ArenaRankingInfo> = ArrayList<ArenaRankingInfo>()
    /**
     * Page to request next; the observer also compares it with the result's pages count to decide
     * when paging ends.
     */
    var pageNum = 1
    override fun initView() {
        super.initView()
        // Blocks interaction with the list while a refresh or load-more is running, so it is not
        // scrolled while being cleared or appended.
        viewBinding.refreshArenaRanking.setDisableContentWhenRefresh(true)
        viewBinding.refreshArenaRanking.setDisableContentWhenLoading(true)
        viewBinding.refreshArenaRanking.setOnRefreshListener {
            // A refresh always restarts from page 1, which the observer treats as a full
            // replacement.
            pageNum = 1
            requestArenaRanking()
        }
        viewBinding.refreshArenaRanking.setOnLoadMoreListener {
            // Incremented before the request, so pageNum already holds the page being loaded when
            // its result arrives.
            pageNum++
            requestArenaRanking()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.arenaRankingData.observe(
            viewLifecycleOwner
        ) { arenaRankingResult: ArenaRankingResult ->
            if (arenaRankingResult.pageNum == 1) {
                // Replaces the whole list, for example after a pull-to-refresh.
                arenaRankingList.clear()
                arenaRankingList.addAll(arenaRankingResult.list)
                // The layout manager, adapter and self rank card are set up only on the first
                // page-1 result; later page-1 results only notify the existing adapter.
                if (arenaRankingAdapter == null) {
                    viewBinding.rvArenaRanking.setLayoutManager(
                        LinearLayoutManager(
                            requireContext(),
                            RecyclerView.VERTICAL,
                            false
                        )
                    )
                    arenaRankingAdapter = ArenaRankingAdapter(requireContext(), arenaRankingList)
                    viewBinding.rvArenaRanking.setAdapter(arenaRankingAdapter)
                    viewBinding.tvArenaRankingMineNickname.setText(arenaRankingResult.selfRankInfo.nickname)
                    viewBinding.tvArenaRankingMine.setText(arenaRankingResult.selfRankInfo.rank.toString())
                    viewBinding.tvArenaMineRankingInfo.setText(arenaRankingResult.selfRankInfo.duanName)
                    Glide.with(requireContext()).load(arenaRankingResult.selfRankInfo.headImg)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(viewBinding.ivArenaRankingMineAvatar)
                    Glide.with(requireContext()).load(arenaRankingResult.selfRankInfo.icon)
                        .into(viewBinding.ivArenaMineRankingLabel)
                    // The star image shows only for levels below 5, and duanStar 0 to 3 selects
                    // one of four drawables.
                    if (arenaRankingResult.selfRankInfo.level < 5) {
                        when (arenaRankingResult.selfRankInfo.duanStar) {
                            0 -> Glide.with(requireContext())
                                .load(R.drawable.honor_star_empty)
                                .into(viewBinding.ivArenaMineRankingStar)

                            1 -> Glide.with(requireContext())
                                .load(R.drawable.honor_star_one)
                                .into(viewBinding.ivArenaMineRankingStar)

                            2 -> Glide.with(requireContext())
                                .load(R.drawable.honor_start_two)
                                .into(viewBinding.ivArenaMineRankingStar)

                            3 -> Glide.with(requireContext())
                                .load(R.drawable.honor_star_full)
                                .into(viewBinding.ivArenaMineRankingStar)
                        }
                        viewBinding.ivArenaMineRankingStar.setVisibility(View.VISIBLE)
                    } else {
                        // INVISIBLE keeps the star's space in the layout, unlike GONE.
                        viewBinding.ivArenaMineRankingStar.setVisibility(View.INVISIBLE)
                    }
                } else {
                    arenaRankingAdapter?.notifyDataSetChanged()
                }
                viewBinding.refreshArenaRanking.finishRefresh(true)
                // When the first page is also the last, for example when pages is 1, load-more is
                // turned off entirely.
                if (pageNum == arenaRankingResult.pages) {
                    viewBinding.refreshArenaRanking.setEnableLoadMore(false)
                }
            } else {
                // Reaching pages ends paging in the no-more-data state, for example pageNum 3 with
                // pages 3.
                if (pageNum == arenaRankingResult.pages) {
                    viewBinding.refreshArenaRanking.finishLoadMoreWithNoMoreData()
                } else {
                    viewBinding.refreshArenaRanking.finishLoadMore(true)
                }
                // The size before appending is the start index of the new rows, for example 20
                // existing rows plus 20 new ones notifies positions 20 to 39.
                val initiSize: Int = arenaRankingList.size
                arenaRankingList.addAll(arenaRankingResult.list)
                arenaRankingAdapter?.notifyItemRangeInserted(initiSize, arenaRankingResult.list.size)
            }
        }
        viewModel.errorPageResponse.observe(viewLifecycleOwner) {
            // A failed load-more goes back to the last loaded page; either animation ends as
            // failed.
            if (viewBinding.refreshArenaRanking.isLoading) {
                pageNum--
                viewBinding.refreshArenaRanking.finishLoadMore(false)
            }
            viewBinding.refreshArenaRanking.finishRefresh(false)
        }
    }

    override fun initData() {
        // The first load uses the default pageNum of 1.
        requestArenaRanking()
    }

    /**
     * 请求竞技场天梯
     */
    private fun requestArenaRanking() {
        val map = HashMap<String, String>()
        // Only the page number is sent, converted by RequestParamsUtil into the string passed to
        // the view model.
        map["pageNum"] = pageNum.toString()
        viewModel.requestArenaRanking(RequestParamsUtil.generateStringParams(map))
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentArenaRankingBinding {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        return FragmentArenaRankingBinding.inflate(inflater, container, false)
    }

    override fun getPageName(): String {
        return "竞技场天梯界面"
    }

    override fun setViewModelClass(): Class<ArenaRankingViewModel> {
        // Tells the base class which view model type to create.
        return ArenaRankingViewModel::class.java

    }
}
