/*
 * Shows a paged list of recently played videos with pull-to-refresh, load-more and collect or
 * uncollect actions. Refresh and load-more set pageNum and call requestRecentlyPlayed, and the
 * view model posts each result back to observers here. The page observer either replaces or
 * extends recentlyPlayedList. The adapter holds that same list, so changes reach the screen
 * through notify calls. changePosition records which row the latest collect or uncollect call
 * targets until its result arrives.
 */
package com.zalravia.one.module.recently

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.QueryVideoInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.adapter.RecentlyPlayedAdapter
import com.zalravia.one.databinding.ActivityRecentlyBinding

/**
 * 最近播放页面
 */
class RecentlyActivity : BaseActivity<ActivityRecentlyBinding, RecentlyViewModel>() {

    // 修改的item位置
    var changePosition = 0

    // 最近播放列表适配器
    private var recentlyPlayedAdapter: RecentlyPlayedAdapter? = null

    // 当前页数
    private var pageNum = 1

    // 最近播放集合
    private val recentlyPlayedList = arrayListOf<QueryVideoInfo>()

    override fun getPageName(): String = "最近播放"

    override fun initView() {

        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }

        // Content is locked while refreshing or loading, so the list cannot be scrolled or tapped
        // while recentlyPlayedList is about to be replaced or extended.
        viewBinding.splRecently.setDisableContentWhenRefresh(true)
        viewBinding.splRecently.setDisableContentWhenLoading(true)
        viewBinding.splRecently.setOnRefreshListener {
            // Refresh restarts from page 1, which the observer treats as replacing the whole list.
            pageNum = 1
            requestRecentlyPlayed()
        }

        viewBinding.splRecently.setOnLoadMoreListener {
            // The page is incremented before the request, so after pages 1 and 2 have loaded the
            // next request asks for page 3.
            pageNum++
            requestRecentlyPlayed()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.recentlyPlayedData.observe(this) {
            // Any posted result hides the error page shown by the errorPageResponse observer.
            viewBinding.emptyRecently.visibility = View.GONE
            if (it.list.isNotEmpty()) {
                viewBinding.emptyView.visibility = View.GONE
                // The page number comes from the response: page 1 replaces the list and any other
                // page appends to it.
                if (it.pageNum == 1) {
                    recentlyPlayedList.clear()
                    recentlyPlayedList.addAll(it.list)
                    // The adapter is created on the first non-empty page 1 and keeps a reference
                    // to recentlyPlayedList, so later changes only need notify calls.
                    if (recentlyPlayedAdapter == null) {
                        viewBinding.rvRecently.layoutManager = LinearLayoutManager(this)
                        recentlyPlayedAdapter = RecentlyPlayedAdapter(this, recentlyPlayedList)
                        viewBinding.rvRecently.adapter = recentlyPlayedAdapter
                    } else {
                        recentlyPlayedAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.splRecently.finishRefresh()
                } else {
                    // With 20 rows shown and 10 new ones, rows 20 to 29 are reported as inserted
                    // and the existing rows stay bound.
                    val startPosition = recentlyPlayedList.size
                    recentlyPlayedList.addAll(it.list)
                    recentlyPlayedAdapter?.notifyItemRangeInserted(startPosition, it.list.size)
                    viewBinding.splRecently.finishLoadMore()
                }
            } else {
                // An empty page checks the activity's own pageNum. On page 1 the empty view is
                // shown and refresh ends with no more data; on later pages load-more is closed
                // off.
                if (pageNum == 1) {
                    recentlyPlayedList.clear()
                    recentlyPlayedAdapter?.notifyDataSetChanged()
                    viewBinding.emptyView.visibility = View.VISIBLE
                    viewBinding.splRecently.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.splRecently.finishLoadMoreWithNoMoreData()
                }
            }
        }

        viewModel.collectVideoData.observe(this) {
            if (it.isSuccess) {
                // Both result observers share changePosition, so the most recent call decides
                // which row is updated. The bounds check drops a position outside the current
                // list.
                if (recentlyPlayedList.isNotEmpty() && changePosition in 0 until recentlyPlayedList.size) {
                    ToastUtils.showShort("收藏成功")
                    // isstored is a string flag, "1" after collecting and "0" after cancelling,
                    // and the row is redrawn from it.
                    recentlyPlayedList[changePosition].isstored = "1"
                    recentlyPlayedAdapter?.notifyItemChanged(changePosition)
                }
            }
        }

        viewModel.cancelCollectVideoData.observe(this) {
            if (it.isSuccess) {
                if (recentlyPlayedList.isNotEmpty() && changePosition in 0 until recentlyPlayedList.size) {
                    ToastUtils.showShort("取消收藏成功")
                    recentlyPlayedList[changePosition].isstored = "0"
                    recentlyPlayedAdapter?.notifyItemChanged(changePosition)
                }
            }
        }

        viewModel.errorPageResponse.observe(this) {
            // A failed load-more goes back to the last loaded page and ends the loading state.
            if (pageNum > 1) {
                pageNum--
                viewBinding.splRecently.finishLoadMore(false)
            }
            // The retry action resets to page 1 and reloads, like a pull-to-refresh.
            viewBinding.emptyRecently.show(it.pageType, it.errorStr) {
                pageNum = 1
                requestRecentlyPlayed()
            }
            viewBinding.emptyRecently.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        requestRecentlyPlayed()
    }

    /**
     * 最近播放
     */
    private fun requestRecentlyPlayed() {
        // The only parameter is the current page number, which RequestParamsUtil turns into the
        // request string.
        val paramMap = hashMapOf<String, String>()
        paramMap["pageNum"] = pageNum.toString()
        viewModel.requestRecentlyPlayed(RequestParamsUtil.generateStringParams(paramMap))
    }

    /**
     * 收藏
     * position：修改的item位置
     */
    fun collectVideo(position: Int, vid: String) {
        // The position is stored before the request so the result observer knows which row to
        // mark.
        changePosition = position
        val paramMap = hashMapOf<String, String>()
        paramMap["vid"] = vid
        viewModel.collectVideo(RequestParamsUtil.generateStringParams(paramMap))
    }

    /**
     * 取消收藏
     * position：修改的item位置
     */
    fun cancelCollectVideo(position: Int, vid: String) {
        changePosition = position
        val paramMap = hashMapOf<String, String>()
        paramMap["vid"] = vid
        viewModel.cancelCollectVideo(RequestParamsUtil.generateStringParams(paramMap))
    }

    override fun immersionBar() {
        // titleBar pads the title layout below the status bar, because the page is laid out full
        // screen. Dark status-bar text is requested; where that is unsupported, the bar is
        // darkened by 0.2 instead.
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.rlRecentlyTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun setViewBinding(): ActivityRecentlyBinding {
        return ActivityRecentlyBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<RecentlyViewModel> {
        return RecentlyViewModel::class.java
    }

}
