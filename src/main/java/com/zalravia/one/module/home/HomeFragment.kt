/*
 * Drives the home screen: shortcut cards open the learning, arena, collection, ranking and
 * calendar screens, and the screen shows a study-progress summary above a paged two-column feed.
 * The refresh and load-more gestures set pageNum and call requestHomeLongVideo. The homeListInfo
 * observer then reads pageNum to decide whether the returned page replaces or extends homeList,
 * the one list that the adapter and the span lookup both read. initData asks for the first page,
 * and initLazyData fetches study info, sign-in status and, after a short pause, a pop-up ad. On
 * error both gestures are disabled and an empty page is shown whose retry starts again from page
 * 1.
 */
package com.zalravia.one.module.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.bean.MiniProgramBean
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.span.dsl.buildSpannableString
import com.zalravia.library_model.bean.HomeListItemInfo
import com.zalravia.longvideo.ui.listening.ListeningStudyActivity
import com.zalravia.longvideo.ui.spoken.list.SpokenListActivity
import com.zalravia.longvideo.ui.video.VideoStudyActivity
import com.zalravia.one.R
import com.zalravia.one.adapter.HomeAdapter
import com.zalravia.one.custom.dialog.HomePopAdDialog
import com.zalravia.one.custom.dialog.SignSuccessDialog
import com.zalravia.one.databinding.FragmentHomeBinding
import com.zalravia.one.module.arena.ArenaActivity
import com.zalravia.one.module.calender.CalendarActivity
import com.zalravia.one.module.collect.video.CollectVideoActivity
import com.zalravia.one.module.ranking.RankingActivity
import com.zalravia.one.module.recently.RecentlyActivity
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {


    /**
     * Built only when the first non-empty page 1 arrives, so until then the notify calls on it do
     * nothing.
     */
    private var homeAdapter: HomeAdapter? = null

    /**
     * Keeps the last ad dialog created; initLazyData checks it so no new ad is requested while one
     * is still showing.
     */
    private var popAdDialog: HomePopAdDialog? = null

    /**
     * One-based page counter shared by the gesture listeners and the list observer; the observer
     * assumes it still matches the request whose response it is handling.
     */
    private var pageNum: Int = 1

    /**
     * The same instance is handed to HomeAdapter and read by the span lookup, so it is only
     * changed in place with clear/addAll, each time followed by an adapter notify.
     */
    val homeList: ArrayList<HomeListItemInfo> = arrayListOf()

    override var lazyFlag: Int = 3


    override fun initView() {
        super.initView()
        viewBinding.refreshHome.isNestedScrollingEnabled = true // 允许嵌套滚动
        // Both the view flag and the refresh layout's own flag are turned on so the list can
        // scroll inside the surrounding layout.
        viewBinding.refreshHome.setEnableNestedScroll(true);
        // 关闭原生 ClassicsFooter 的自动隐藏行为
        val footer = ClassicsFooter(requireActivity()).apply {
            // 关键设置：禁用自动延迟隐藏
            setFinishDuration(0)
        }
        // The footer's finish duration is zero, so it disappears as soon as finishLoadMore is
        // called instead of lingering.
        viewBinding.refreshHome.setRefreshFooter(footer)
        // Setting pageNum back to 1 before the request makes the list observer clear homeList and
        // treat the response as a fresh first page.
        viewBinding.refreshHome.setOnRefreshListener {
            pageNum = 1
            viewModel.requestHomeLongVideo(pageNum)
        }
        viewBinding.refreshHome.setOnLoadMoreListener {
            // Incremented before the request, so the observer sees a value above 1 and appends;
            // for example, after the first page the next response is added as page 2.
            pageNum += 1
            viewModel.requestHomeLongVideo(pageNum)
        }
        // Every card here uses a 1000 ms click interval, so repeated taps within that window do
        // not open the screen twice.
        viewBinding.cvSpokenLearning.onSingleClick(1000, false) {
            startLearningSpoken()
        }
        // This card and cvListeningLearning below open the same screen and log the same tracking
        // point.
        viewBinding.rlHomeStudyStart.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_home_click_listening", "首页点击一句听力")
            startActivity(Intent(requireContext(), ListeningStudyActivity::class.java))
        }
        viewBinding.cvHomeSpoker.onSingleClick(1000, false) {
            startLearningSpoken()
        }
        viewBinding.cvListeningLearning.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_home_click_listening", "首页点击一句听力")
            startActivity(Intent(requireContext(), ListeningStudyActivity::class.java))
        }
        viewBinding.cvVideoLearning.onSingleClick(1000, false) {
            doStudyVideo()
        }

        viewBinding.cvHomeVideo.onSingleClick(1000, false) {
            doStudyVideo()
        }
        //竞技场
        viewBinding.cvHomeArena.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_launch_home_jjc", "首页点击竞技场")
            startActivity(Intent(requireContext(), ArenaActivity::class.java))
        }


        //收藏
        viewBinding.cvHomeFavorites.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_launch_home_collect", "首页点击收藏")
            startActivity(Intent(requireContext(), CollectVideoActivity::class.java))
        }
        //最近学习
        viewBinding.cvHomeRecently.onSingleClick(1000, false) {
            startActivity(Intent(requireContext(), RecentlyActivity::class.java))
        }

        // Opens a WeChat mini program through WechatUtil, using the account name and page path set
        // on the bean.
        viewBinding.cvHomePk.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_launch_home_pk", "首页点击好友对战")
            var bean = MiniProgramBean()
            bean.userName = "gh_xxxxxxxxxxxx"
            bean.path = "/pages/home/index"
            WechatUtil.pullUpMiniProgram(bean)
        }
        viewBinding.tvHomeRanking.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_launch_home_collect", "首页点击收藏")
            startActivity(Intent(requireContext(), RankingActivity::class.java))
        }
        viewBinding.tvHomeCalendar.onSingleClick(1000, false) {
            startActivity(Intent(requireContext(), CalendarActivity::class.java))
        }
    }

    /**
     * Shared by two cards, so the tracking point and target screen stay the same whichever card is
     * tapped.
     */
    private fun doStudyVideo() {
        BuriedPointUtil.addBuriedPoint("app_home_click_video", "首页点击一句看视频")
        startActivity(Intent(requireContext(), VideoStudyActivity::class.java))
    }

    /**
     * Shared by cvSpokenLearning and cvHomeSpoker for the same reason.
     */
    private fun startLearningSpoken() {
        BuriedPointUtil.addBuriedPoint("app_home_click_speaking", "首页点击一句口语")
        startActivity(Intent(requireContext(), SpokenListActivity::class.java))
    }

    override fun initViewModel() {
        super.initViewModel()
        // Null values are ignored, so the summary keeps its previous contents.
        viewModel.studyInfo.observe(this) {
            if (it != null) {
                viewBinding.progressStudy.max = it.dakaTime
                // The bar's max is the daily target, and progress is capped at it; e.g. with
                // dakaTime 30 and studyDuartion 45 the progress is 30 with the reached icon, while
                // with 20 it is 20 with the unreached icon.
                if (it.studyDuartion >= it.dakaTime) {
                    //完成目标
                    viewBinding.progressStudy.progress = it.dakaTime
                    viewBinding.ivStudyState.setBackgroundResource(R.drawable.icon_reach_goal)
                } else {
                    viewBinding.ivStudyState.setBackgroundResource(R.drawable.icon_unreach_goal)
                    viewBinding.progressStudy.progress = it.studyDuartion
                }
                // A zero change counts as a rise; the text shows the absolute value, so -3 gives
                // the down icon and "3名".
                if (it.rankChange >= 0) {
                    viewBinding.ivHomeRankChange.setBackgroundResource(R.drawable.icon_rank_up)
                } else {
                    viewBinding.ivHomeRankChange.setBackgroundResource(R.drawable.icon_rank_down)
                }
                // The number keeps its normal style, while the unit suffix is drawn at 0.6 scale
                // in a typeface loaded from the app assets.
                viewBinding.tvHomeRankChange.buildSpannableString {
                    addText(Math.abs(it.rankChange).toString())
                    addText("名") {
                        setScale(0.6f)
                        setTypeface(
                            Typeface.createFromAsset(
                                requireContext().resources.assets, "inter_regular.otf"
                            )
                        )
                    }
                }

                // This view shows spokenCount, tvCorrectVideo shows listenCount and tvCorrectRate
                // shows videoCount, each followed by a smaller grey unit.
                viewBinding.tvStudyVideo.buildSpannableString {
                    addText(it.spokenCount.toString())
                    addText("关") {
                        setScale(0.7f)
                        setColor(ContextCompat.getColor(requireContext(), R.color.grey_7C))
                        setTypeface(
                            Typeface.createFromAsset(
                                requireContext().resources.assets, "inter_regular.otf"
                            )
                        )
                    }
                }
                viewBinding.tvCorrectVideo.buildSpannableString {
                    addText(it.listenCount.toString())
                    addText("个") {
                        setScale(0.7f)
                        setColor(ContextCompat.getColor(requireContext(), R.color.grey_7C))
                        setTypeface(
                            Typeface.createFromAsset(
                                requireContext().resources.assets, "inter_regular.otf"
                            )
                        )
                    }
                }
                viewBinding.tvCorrectRate.buildSpannableString {
                    addText(it.videoCount.toString())
                    addText("个") {
                        setScale(0.7f)
                        setColor(ContextCompat.getColor(requireContext(), R.color.grey_7C))
                        setTypeface(
                            Typeface.createFromAsset(
                                requireContext().resources.assets, "inter_regular.otf"
                            )
                        )
                    }
                }

                // Renders, for example, "20min/30min", with the target part smaller and grey.
                viewBinding.tvStudyTime.buildSpannableString {
                    addText("${it.studyDuartion}min")
                    addText("/${it.dakaTime}min") {
                        setTypeface(
                            Typeface.createFromAsset(
                                requireContext().resources.assets, "inter_regular.otf"
                            )
                        )
                        setScale(0.7f)
                        setColor(ContextCompat.getColor(requireContext(), R.color.grey_9C))
                    }
                }
            }
        }
        // Only the first entry is used, and its id is part of the tracking key, so each ad is
        // counted under its own key.
        viewModel.homePopADInfo.observe(this) {
            if (it.isSuccess && !it.datas.isNullOrEmpty()) {
                val adInfo = it.datas?.first()
                //上报广告位置用于统计
                BuriedPointUtil.addBuriedPoint("app_pop_ad_show_${adInfo?.id}", "弹窗展示")
                // If that first entry is null, popAdDialog becomes null and nothing is shown.
                popAdDialog = adInfo?.let { ad ->
                    HomePopAdDialog(
                        this,
                        ad, R.style.FullScreenDialogStyle
                    )
                }
                popAdDialog?.show()
            }
        }
        viewModel.homeListInfo.observe(this) {
            if (it != null) {
                // A successful response after an error page turns the gestures back on and hides
                // the empty view that the error observer set up.
                if (viewBinding.emptyHomeList.visibility == View.VISIBLE) {
                    viewBinding.refreshHome.setEnableRefresh(true)
                    viewBinding.refreshHome.setEnableLoadMore(true)
                    viewBinding.emptyHomeList.visibility = View.GONE
                }
                val list = it.list
                // An empty or null list ends the running refresh or load with the no-more-data
                // state, chosen by pageNum.
                if (!list.isNullOrEmpty()) {
                    //刷新或者添加数据
                    if (pageNum == 1) {
                        //刷新
                        viewBinding.refreshHome.finishRefresh()
                        //将数据插入视频列表
                        homeList.clear()
                        homeList.addAll(list)
                        // The layout manager and adapter are built only once; later first pages
                        // reuse them.
                        if (homeAdapter == null) {
                            //适配器初始化
                            val gridLayoutManager = GridLayoutManager(requireContext(), 2).apply {
                                orientation = OrientationHelper.VERTICAL
                                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // Items carrying an ad (adVo set) fill both columns, and
                                        // all other items take one of the two columns.
                                        return if (homeList[position].adVo != null) 2 else 1
                                    }
                                }
                            }
                            viewBinding.rvHome.layoutManager = gridLayoutManager
                            homeAdapter = HomeAdapter(this, homeList)
                            viewBinding.rvHome.adapter = homeAdapter
                        } else {
                            // A full notify is needed because the whole list was replaced.
                            homeAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        viewBinding.refreshHome.finishLoadMore()
                        // The old size is the insertion start; e.g. with 20 items and 10 new ones,
                        // rows 20 to 29 are inserted.
                        val slzie = homeList.size
                        homeList.addAll(list)
                        homeAdapter?.notifyItemRangeInserted(slzie, list.size)
                    }
                } else {
                    if (pageNum == 1) {
                        //刷新
                        viewBinding.refreshHome.finishRefreshWithNoMoreData()
                    } else {
                        viewBinding.refreshHome.finishLoadMoreWithNoMoreData()
                    }
                }


            }
        }

        // The success dialog shows only when dakaFlag is 1 and there is tip text to display.
        viewModel.todaySignInfo.observe(this) {
            if (it != null) {
                if (it.dakaFlag == 1 && !it.tips.isNullOrEmpty()) {
                    //展示签到成功的提示弹框
                    SignSuccessDialog(this, it).show()
                }
            }
        }

        // A coinFlag of 1 adds the awarded coin count to the toast; any other value gives the
        // plain message.
        viewModel.reportShareData.observe(this) {
            if (it != null) {
                if (it.coinFlag == 1) {
                    ToastUtils.showShort("分享成功，赠送给您${it.coin}金币")
                } else {
                    ToastUtils.showShort("分享成功")
                }
            }
        }
        // Ends any refresh or load still running, then disables both gestures so the empty view is
        // the only way to retry.
        viewModel.errorPageResponse.observe(this) {
            ToastUtils.showShort(it.errorStr)
            if (viewBinding.refreshHome.isRefreshing) {
                viewBinding.refreshHome.finishRefresh()
            }
            if (viewBinding.refreshHome.isLoading) {
                viewBinding.refreshHome.finishLoadMore()
            }
            viewBinding.refreshHome.setEnableRefresh(false)
            viewBinding.refreshHome.setEnableLoadMore(false)
            // The retry resets to page 1 and re-requests both the feed and the study summary.
            viewBinding.emptyHomeList.show(it.pageType, it.errorStr) {
                pageNum = 1
                viewModel.requestHomeLongVideo(pageNum)
                viewModel.queryStudyInfo(
                    RequestParamsUtil.generateStringParams(
                        HashMap<String, String>()
                    )
                )
            }
            viewBinding.emptyHomeList.visibility = View.VISIBLE
        }
        // A WeChat share success event triggers reportShare, and its result reaches the
        // reportShareData observer above.
        XEventBus.observe<String>(this, "wx_share_success") {
            //反馈分享状态
            viewModel.reportShare(RequestParamsUtil.generateStringParams(HashMap<String, String>()))
        }
    }

    override fun initData() {
        super.initData()
        // pageNum is still 1 here, so the first response is handled as a fresh page.
        viewModel.requestHomeLongVideo(pageNum)
    }

    override fun initLazyData() {
        super.initLazyData()

        viewModel.queryStudyInfo(
            RequestParamsUtil.generateStringParams(
                HashMap<String, String>()
            )
        )
        viewModel.queryTodaySignInfo(
            RequestParamsUtil.generateStringParams(
                HashMap<String, String>()
            )
        )
        // Runs in lifecycleScope, so it is cancelled with the fragment; the 500 ms pause comes
        // before checking whether an ad dialog is already showing.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            if (popAdDialog == null || !popAdDialog!!.isShowing) {
                //请求弹窗广告数据
                viewModel.requestHomePopAD(
                    RequestParamsUtil.generateStringParams(
                        HashMap<String, String>()
                    )
                )
            }
        }
    }


    override fun immersionBar() {
        super.immersionBar()
        // The notch placeholder is made visible only on notch screens; otherwise it keeps its
        // layout default.
        if (ImmersionBar.hasNotchScreen(this)) {
            viewBinding.vNotchScreen.visibility = View.VISIBLE
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentHomeBinding {
        // Inflated without attaching to the container; the base fragment is responsible for adding
        // the view.
        return FragmentHomeBinding.inflate(layoutInflater, container, false)
    }

    override fun getPageName(): String {
        // Name this screen is reported under by the base fragment.
        return "首页"
    }

    override fun setViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
}
