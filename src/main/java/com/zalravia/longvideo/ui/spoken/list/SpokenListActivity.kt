/*
 * Shows a paged, vertically scrolling list of spoken units, four per request, fetched through
 * SpokenListViewModel and kept in unitList, which the adapter shares by reference. The first
 * request lets the server pick the current page, and the page number in that reply becomes the
 * starting point for both page cursors. Pull-to-refresh then walks pageNum backwards and puts
 * older pages in front, while load-more walks loadMorePage forwards and appends. A
 * "refresh_spoken_list" event fetches the visible unit and the one after it again, and those
 * replies replace matching entries by id. Scrolling recolours the title bar by the first visible
 * position.
 */
package com.zalravia.longvideo.ui.spoken.list

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.drake.statusbar.statusPadding
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.library_model.bean.CommonListInfo
import com.zalravia.library_model.bean.SpokenUnitInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.SpokenUnitAdapter
import com.zalravia.longvideo.databinding.ActivitySpokenListBinding

@Route(path = RouteConfig.SPOKEN_LIST)
class SpokenListActivity : BaseActivity<ActivitySpokenListBinding, SpokenListViewModel>() {
    /**
     * Kept as a field because it is registered with observeForever, so it keeps receiving while
     * the activity is stopped, and onDestroy must pass the same instance to removeObserver.
     */
    private lateinit var specifiedListInfoObserver: Observer<CommonListInfo<SpokenUnitInfo>>
    private val unitList = arrayListOf<SpokenUnitInfo>()
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: SpokenUnitAdapter? = null
    /**
     * Adapter position of the first visible row; it drives the title colour and decides which
     * units the refresh event fetches again.
     */
    private var visibleIndex = 0
    /**
     * Page cursor for pull-to-refresh; it only moves down towards 1 as older pages are put in
     * front.
     */
    var pageNum = 1
    /**
     * Page cursor for load-more; it goes up by one per load.
     */
    private var loadMorePage = 1
    /**
     * Set just before each request so the list observer knows whether the reply goes in front of
     * unitList or after it.
     */
    private var isNeedInsertFirst = false
    /**
     * True until the first non-empty page reply, which then jumps to info.current and adopts the
     * returned page number.
     */
    private var isNeedScrollToPage: Boolean? = true
    private var listInfo:CommonListInfo<SpokenUnitInfo>? = null

    override fun immersionBar() {
        //状态栏在 initView 中处理
    }

    override fun setViewModelClass() = SpokenListViewModel::class.java

    override fun initView() {
        immersive()
        setActionBarTransparent()
        viewBinding.llSpokenListTitle.statusPadding()

        initRcv()

        viewBinding.ivSpokenBack.onSingleClick(2000, false) {
            finish()
        }

        viewBinding.rvSpoken.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val index = layoutManager?.findFirstVisibleItemPosition()
                // Recolours only when the first visible row changes, not on every scroll step.
                if (index != null && visibleIndex != index) {
                    visibleIndex = index
                    setThemeColor(visibleIndex)
                }
            }
        })

        viewBinding.refreshSpoken.setEnableAutoLoadMore(true)
        viewBinding.refreshSpoken.setOnRefreshListener {
            // Refreshing on page 1 reloads page 1; on a later page it fetches the previous page
            // and puts it in front. Example: pageNum 3 gives pageNum 2 with insert-first; pageNum
            // 2 gives pageNum 1, still with insert-first.
            isNeedInsertFirst = pageNum != 1
            pageNum = if (pageNum > 1 && pageNum - 1 > 1) pageNum - 1 else 1
            requestSpokenList(pageNum)
        }
        viewBinding.refreshSpoken.setOnLoadMoreListener {
            isNeedInsertFirst = false
            // Pre-increment, so the request asks for the page after the last one appended.
            requestSpokenList(++loadMorePage)
        }
    }

    override fun initData() {
        // Passing true adds isCurrent=1, so the server chooses the page; the reply's pageNum then
        // replaces the starting value 1.
        requestSpokenList(pageNum, true)
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.spokenListInfo.observe(this) { info ->
            listInfo = info
            val list = info.list
            // Both finish calls run on every reply, whichever gesture started the request.
            viewBinding.refreshSpoken.finishRefresh()
            viewBinding.refreshSpoken.finishLoadMore()
            if (!list.isNullOrEmpty()) {
                viewBinding.emptySpokenList.visibility = View.GONE
                // Putting a page in front: the new page list is extended with the existing items
                // and then becomes the whole content, so the older units sit above the ones
                // already shown.
                if (isNeedInsertFirst) {
                    list.addAll(unitList)
                    unitList.clear()
                    unitList.addAll(list)
                } else {
                    // A page-1 reply that is not put in front replaces everything and resets the
                    // load-more cursor.
                    if (info.pageNum == 1) {
                        loadMorePage = 1
                        unitList.clear()
                    }
                    unitList.addAll(info.list ?: listOf())
                }
                // unitList is the adapter's own list instance, so changing it in place and
                // notifying is enough.
                adapter?.notifyDataSetChanged()

                if (isNeedScrollToPage == true) {
                    isNeedScrollToPage = false
                    loadMorePage = info.pageNum ?: 1
                    pageNum = info.pageNum ?: 1
                    // Posting puts the scroll in the view's queue after the data change has been
                    // handed to the RecyclerView.
                    viewBinding.rvSpoken.post {
                        viewBinding.rvSpoken.scrollToPosition(info.current?: 0)
                    }
                }
                // When the reply is the last page, load-more is turned off with the no-more-data
                // state.
                if (info.pageNum == info.pages) {
                    viewBinding.refreshSpoken.finishLoadMoreWithNoMoreData()
                }
            }
        }

        // For each returned unit, scans unitList for the same id, swaps it in place and refreshes
        // only that row; units with no matching id are ignored, and only the first match is
        // replaced.
        specifiedListInfoObserver = Observer { info ->
            val list = info.list
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    var index = 0
                    for (unit in unitList) {
                        if (item.id == unit.id) {
                            unitList[index] = item
                            adapter?.notifyItemChanged(index)
                            break
                        }
                        index++
                    }
                }
            }
        }
        viewModel.specifiedSpokenListInfo.observeForever(specifiedListInfoObserver)
        viewModel.errorPageResponse.observe(this) {
            // A failed load-more goes back to the last appended page and ends the loading state;
            // failures of the other requests leave the load-more cursor alone.
            if (viewBinding.refreshSpoken.isLoading) {
                loadMorePage--
                viewBinding.refreshSpoken.finishLoadMore(false)
            }
            // The error view's retry starts again from page 1 without isCurrent.
            viewBinding.emptySpokenList.show(it.pageType, it.errorStr) {
                isNeedInsertFirst = false
                pageNum = 1
                requestSpokenList(pageNum)
            }
            viewBinding.emptySpokenList.visibility = View.VISIBLE
        }
        // Fetches fresh data for the first visible unit, plus the next one unless it is the last.
        // Example: visibleIndex 5 of 6 items sends one id; visibleIndex 2 sends the ids of items 2
        // and 3.
        XEventBus.observeForever("refresh_spoken_list", false) { _: String ->
            if (visibleIndex == unitList.size - 1) {
                requestSpecifiedSpokenList(intArrayOf(unitList[visibleIndex].id))
            } else {
                requestSpecifiedSpokenList(intArrayOf(unitList[visibleIndex].id, unitList[visibleIndex+1].id))
            }
        }
    }

    private fun initRcv() {
        layoutManager = LinearLayoutManager(this)
        viewBinding.rvSpoken.layoutManager = layoutManager
        // The adapter receives unitList itself, which is why the observers change that list in
        // place.
        adapter = SpokenUnitAdapter(this, unitList)
        viewBinding.rvSpoken.adapter = adapter
    }

    private fun requestSpokenList(pageNum: Int?, isNeedScrollToPage: Boolean? = false) {
        val params = hashMapOf<String, Any>().apply {
            put("pageNum", pageNum.toString())
            // Fixed page size of four units per request.
            put("pageSize", "4")
            if (isNeedScrollToPage == true) {
                put("isCurrent", "1")
            }
        }
        viewModel.requestSpokenList(
            RequestParamsUtil.generateStringParams(params)
        )
    }

    private fun requestSpecifiedSpokenList(unitIds: IntArray) {
        val params = hashMapOf<String, Any>().apply {
            put("unitIds", unitIds)
        }
        viewModel.requestSpecifiedSpokenList(
            RequestParamsUtil.generateParams(params)
        )
    }

    /**
     * 设置主题皮肤
     * @param index: 要设置的主题索引
     */
    private fun setThemeColor(index: Int) {
        // Position modulo 7 picks one of seven colours: 1 to 6 map to cyan through green, and 0
        // maps to blue. For example, position 9 gives 2, which is orange.
        when (index % 7) {
            in 1..1-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_cyan))
            in 2..2-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_orange))
            in 3..3-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_purple))
            in 4..4-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_red))
            in 5..5-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_yellow))
            in 6..6-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_green))
            else-> viewBinding.llSpokenListTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.spoken_blue))
        }
    }

    override fun getPageName(): String {
        return "口语学习列表页面"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the two observeForever registrations in initViewModel; without these calls
        // the observers would outlive the activity.
        viewModel.specifiedSpokenListInfo.removeObserver(specifiedListInfoObserver)
        XEventBus.removeObserve("refresh_spoken_list")
    }

    override fun setViewBinding(): ActivitySpokenListBinding = ActivitySpokenListBinding.inflate(layoutInflater)
}
