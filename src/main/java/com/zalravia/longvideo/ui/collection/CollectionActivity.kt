/*
 * Shows one video collection: a header with title, issue count, intro and cover, and a two-column
 * grid of long videos loaded page by page, both fetched through CollectionVM for the gid taken
 * from the intent. initView sets up the screen and load-more paging, and initData registers the
 * observers before sending the first two requests. The shared pageNum is raised by load-more, read
 * by every list request and checked again by the list observer to choose between rebuilding the
 * grid and appending to it. Error retry and two event-bus events set pageNum back to 1 and request
 * again. Orientation changes swap the header background for a landscape back button.
 */
package com.zalravia.longvideo.ui.collection

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.library_model.bean.LongVideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.CollectionAdapter
import com.zalravia.longvideo.databinding.ActivityCollectionBinding

@Route(path = RouteConfig.LONG_VIDEO_COLLECTION_DETAIL)
class CollectionActivity : CommonVMActivity<CollectionVM>() {

    private lateinit var binding: ActivityCollectionBinding

    /**
     * Created only when page 1 arrives, so it is null before that and appends reach it through a
     * safe call.
     */
    var adapter: CollectionAdapter? = null

    /**
     * 1-based page number, read by requestLongVideoList and compared with the response's page
     * count, so it must be set before each request.
     */
    var pageNum = 1
    var gid = ""

    /**
     * Backing list handed to the adapter and changed in place, so item-range notifications match
     * its contents.
     */
    private val list: ArrayList<LongVideoInfo> = arrayListOf()

    override fun getLayoutView(): View {
        binding = ActivityCollectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initTopBar(viewid: View) {
        super.initTopBar(viewid)
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.TRANSPARENT, false)
        setActionBarTransparent()
        window.navigationBarColor = Color.parseColor("#161311")

        gid = intent.getIntentStingValue("gid")

        binding.refreshCollection.setNestedScrollingEnabled(true)
        binding.refreshCollection.setEnableNestedScroll(true)
        // Only load-more paging is enabled; a full reload comes from error retry or the event-bus
        // events.
        binding.refreshCollection.setEnableRefresh(false)
        binding.refreshCollection.setOnLoadMoreListener {
            // Incremented before the request so the request asks for the next page.
            pageNum++
            requestLongVideoList()
        }

        // Clicks within 2000 ms of the last one are ignored.
        binding.ivCollectionBack.onSingleClick(2000, false) {
            finish()
        }
        binding.ivCollectionLandBack.onSingleClick(2000, false) {
            finish()
        }
    }

    override fun initData() {
        mViewModel.collectionInfo.observe(this, Observer {
            if (it != null) {
                binding.emptyCollection.isVisible = false
                binding.tvCollectionTitle.text = it.title ?: ""

                // A count of 0 or less hides the label; 7 shows "更新至07期" and 12 shows "更新至12期".
                if (it.count <= 0) {
                    binding.tvCollectionUpdated.isVisible = false
                } else {
                    binding.tvCollectionUpdated.isVisible = true
                    if (it.count < 10) {
                        binding.tvCollectionUpdated.text = "更新至0${it.count}期"
                    } else {
                        binding.tvCollectionUpdated.text = "更新至${it.count}期"
                    }
                }

                if (it.description.isNullOrEmpty()) {
                    binding.tvCollectionIntro.updateText("暂无简介")
                } else {
                    binding.tvCollectionIntro.updateText(it.description)
                }

                // If cover2 cannot be loaded, the bundled collection background is shown.
                Glide.with(this)
                    .load(it.cover2)
                    .error(R.drawable.collection_top_bg)
                    .into(binding.ivCollectionTopBg)
            }
        })

        mViewModel.longVideoListData.observe(this, Observer {
            if (it != null) {
                binding.emptyCollection.isVisible = false

                if (!it.list.isNullOrEmpty()) {

                    // With pages = 3, reaching page 3 marks the footer as having no more data,
                    // while pages 1 and 2 leave load-more open.
                    if (pageNum == it.pages) {
                        binding.refreshCollection.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshCollection.finishLoadMore()
                    }

                    // Page 1 clears the old items and builds a new layout manager and adapter, so
                    // a reset to page 1 shows only the new result.
                    if (pageNum == 1) {
                        binding.rvCollection.isVisible = true
                        binding.ivEmptyCollection.isVisible = false
                        binding.tvEmptyCollection.isVisible = false
                        binding.refreshCollection.setEnableLoadMore(true)
                        list.clear()
                        list.addAll(it.list!!)
                        binding.rvCollection.layoutManager = GridLayoutManager(this@CollectionActivity, 2)
                        adapter = CollectionAdapter(this, list)
                        binding.rvCollection.adapter = adapter
                    } else {
                        // Start is taken before addAll: with 20 items and 10 new ones, it notifies
                        // an insert of 10 items at position 20.
                        val start = list.size
                        list.addAll(it.list!!)
                        adapter?.notifyItemRangeInserted(start, it.list!!.size)
                    }
                } else {
                    // An empty first page shows the empty state and turns paging off, while an
                    // empty later page only ends paging.
                    if (pageNum == 1) {
                        binding.rvCollection.isVisible = false
                        binding.ivEmptyCollection.isVisible = true
                        binding.tvEmptyCollection.isVisible = true
                        binding.refreshCollection.setEnableLoadMore(false)
                    } else {
                        binding.refreshCollection.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        })

        mViewModel.errorPageResponse.observe(this, Observer {
            // A failed load-more goes back to the last loaded page and ends the loading state.
            if (pageNum > 1) {
                pageNum--
                binding.refreshCollection.finishLoadMore(false)
            }
            // Retry reloads from page 1 and also reloads the header.
            binding.emptyCollection.show(it.pageType, it.errorStr) {
                pageNum = 1
                requestLongVideoList()
                mViewModel.requestCollectionInfo(gid)
            }
        })

        // After a VIP purchase both header and list are reloaded, and the no-more-data flag is
        // cleared so paging can go on.
        XEventBus.observe(this, "buy_vip_success", observer = Observer<String> {
            pageNum = 1
            mViewModel.requestCollectionInfo(gid)
            requestLongVideoList()
            binding.refreshCollection.resetNoMoreData()
        })

        // Reloads only the list from page 1 and leaves the header as it is.
        XEventBus.observe(this, "refresh_collection_list", observer = Observer<String> {
            pageNum = 1
            requestLongVideoList()
            binding.refreshCollection.resetNoMoreData()
        })

        // First load, with pageNum still at 1.
        mViewModel.requestCollectionInfo(gid)
        requestLongVideoList()
    }

    private fun requestLongVideoList() {
        mViewModel.requestLongVideoList(gid, pageNum)
    }

    /**
     * Page name passed to the base activity.
     */
    override fun setPageName(): String {
        return "视频合集页"
    }

    /**
     * Stops VOStudyReportService each time this screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val intent = Intent(this, VOStudyReportService::class.java)
        stopService(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait and landscape change the views; any other orientation value leaves them as
        // they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                binding.ivCollectionTopBg.isVisible = true
                binding.ivCollectionLandBack.isVisible = false
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                binding.ivCollectionTopBg.isVisible = false
                binding.ivCollectionLandBack.isVisible = true
            }
        }
    }

}
