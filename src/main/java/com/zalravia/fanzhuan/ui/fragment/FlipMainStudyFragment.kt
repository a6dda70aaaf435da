/*
 * Drives the study home screen: a daily study-time progress bar, a level and VIP banner, a
 * VIP-expiry notice and a list of enrolled and live courses. initView wires clicks,
 * pull-to-refresh and the list, and initViewModel subscribes to the view model's LiveData. The
 * first initLazyData call runs refreshPage to fire the requests, and each response lands in an
 * observer that updates the views. The course-list observer clears and refills mRecycleViewData,
 * which is the same list instance the adapter holds, and then requests live courses. The
 * live-course observer appends to that list and notifies the adapter, so course items always come
 * before live items.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.base.adapter.LineaItemDecoration
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.AppConfig
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_TYPE
import com.zalravia.common.factory.QMUIFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.formatDateToDay
import com.zalravia.common.util.parseInt
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.HomeCourseListRCVAdapter
import com.zalravia.fanzhuan.databinding.FlipFragmentHomeBinding
import com.zalravia.fanzhuan.ui.activity.FlipCalendarActivity
import com.zalravia.fanzhuan.ui.activity.FlipLiveListActivity
import com.zalravia.fanzhuan.ui.activity.FlipUnitListActivity
import com.zalravia.fanzhuan.util.IntentUtil
import com.zalravia.fanzhuan.viewmodel.HomeViewModel
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.HomeFgtListDatas
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import com.zalravia.library_model.lanren_entity.CategoryProgramContentEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * View编程实现，MVVM模式
 */
class FlipMainStudyFragment : BaseFragment<FlipFragmentHomeBinding, HomeViewModel>(),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 展示用的数据列表
     */
    private var mRecycleViewData: ArrayList<CourseInfoBean>? = null

    /**
     * 课程列表数据
     */
    private var mCourseData: HomeFgtListDatas? = null

    /**
     * Number of course items at the head of mRecycleViewData; live items follow them.
     */
    private var mCourseItemCount: Int = 0
    /**
     * Holds mRecycleViewData by reference, so observers change the list in place and only call
     * notifyDataSetChanged afterwards.
     */
    private var mAdapter: HomeCourseListRCVAdapter? = null
    /**
     * Created in initRecycleView and installed as the adapter's empty view; errorPageResponse
     * shows it with a retry action.
     */
    private var mEmptyView: FlipQMUIEmptyViewCustom? = null

    /**
     * Denominator of the study progress bar in minutes. It defaults to 20, is replaced by each
     * study-situation response, and is sent to the calendar screen as a string extra.
     */
    var studyTimeTotal: Int = 20

    override fun initView() {
        super.initView()
        // The isRegistered check keeps repeated initView calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The confirm button only dismisses the VIP-expiry banner; nothing else is reset.
        viewBinding.rlVipEndConfirm?.setOnClickListener {
            if (viewBinding.llVipEnd?.visibility == View.VISIBLE) {
                viewBinding.llVipEnd?.visibility = View.GONE
            }
        }
        viewBinding.qllVipSales?.setRadius(QMUIDisplayHelper.dp2px(requireActivity(), 7))
        viewBinding.rlVipSales?.setOnClickListener(this)
        viewBinding.rlLevel?.setOnClickListener(this)
        viewBinding.tvPaihang?.setOnClickListener(this)
        viewBinding.qllStudyBar?.setOnClickListener(this)

        QMUIFactory.setRadiusAndShadow(FlipAppContext.flipAppContext, viewBinding.qllStudyBar!!, 12)

        initRefreshLayout()
        initRecycleView()
    }

    override fun initViewModel() {
        super.initViewModel()
        // 提供给EmptyView设置触发的回调
        viewModel.errorPageResponse.observe(this
        ) {
            // The retry action re-requests only the course list, not user info or study data.
            mEmptyView?.show(it.pageType, it.errorStr) {
                viewModel.requestUserCourseList(requestUserCourseListParams())
            }
        }
        viewModel.requestQueryStudySituation.observe(this) {
            // A missing studyTimeTotal falls back to 20, the same default the progress max uses
            // below, so the text, the bar and the calendar extra agree.
            studyTimeTotal = it.studyTimeTotal ?: 20
            viewBinding.tvStudytimeTody?.text = it?.studyDuration + "min"
            viewBinding.tvStudytimeTotal?.text = "/" + it?.studyTimeTotal + "min"
            viewBinding.pbStudytimeProgress?.max = it?.studyTimeTotal ?: 20
            viewBinding.tvClockInDay?.text = "您已累计打卡" + (it?.studyDayTotal ?: 0) + "天"
            // An unparseable or missing duration sets progress to 0, leaving the bar empty.
            viewBinding.pbStudytimeProgress?.progress = it?.studyDuration?.parseInt() ?: 0
            // Only dakaFlag == 1 shows the "on" status icon; any other value, including null,
            // shows "off".
            if (it?.dakaFlag == 1) {
                viewBinding.ivStudyStatus?.setImageResource(com.zalravia.library_res.R.mipmap.ic_course_study_status_on)//修学状态
            } else {
                viewBinding.ivStudyStatus?.setImageResource(com.zalravia.library_res.R.mipmap.ic_course_study_status_off)//修学状态
            }
        }
        viewModel.requestUserInfo.observe(this
        ) {
            // 初始用户信息
            changeUserUI()
        }
        // 给课程列表添加数据
        viewModel.requestUserCourseList.observe(this
        ) {
            mCourseData = it
            // Clearing first makes each response replace the list rather than append to it. The
            // adapter is notified once the categories are added, and again in the live-course observer.
            mRecycleViewData?.clear()

            // Each of the three categories is handled the same way. The first item carries the
            // section title, and showMore is set when the category has more than mMaxCourseNum (3)
            // entries; only the first three are added. For example, 5 major courses give a titled
            // first item with showMore true and items 0 to 2 in the list.
            it.zxkList?.forEachIndexed { index, item ->
                if (index == 0) {
                    item.showTitle = "我的主修课"
                    if ((it.zxkList?.size ?: 0) > mMaxCourseNum) {
                        item.showMore = true
                    }
                }
                if (index < mMaxCourseNum) {
                    mRecycleViewData?.add(item)
                }
            }
            it.fxkList?.forEachIndexed { index, item ->
                if (index == 0) {
                    item.showTitle = "我的辅修课"
                    if ((it.fxkList?.size ?: 0) > mMaxCourseNum) {
                        item.showMore = true
                    }
                }
                if (index < mMaxCourseNum) {
                    mRecycleViewData?.add(item)
                }
            }

            it.xqkList?.forEachIndexed { index, item ->
                if (index == 0) {
                    item.showTitle = "我的兴趣课"
                    if ((it.xqkList?.size ?: 0) > mMaxCourseNum) {
                        item.showMore = true
                    }
                }
                if (index < mMaxCourseNum) {
                    mRecycleViewData?.add(item)
                }
            }
            mCourseItemCount = mRecycleViewData?.size ?: 0
            mAdapter?.notifyDataSetChanged()
            // With all three categories empty the empty page is shown, but the live list is still
            // requested below and may fill the list.
            if ((mRecycleViewData?.size ?: 0) == 0) {
                viewModel.showErrorPage(EmptyPageBean("", EmptyPageBean.EMPTY_TYPE_NO_DATA))
            }


            // Requesting live courses only after the course list arrives is what keeps live items
            // after course items, because they are appended later.
            viewModel.requestLiveHomeCourseList()
        }
        viewModel.requestLiveCourseList.observe(this) {
            // Live items from an earlier response are dropped so only the latest set follows the courses.
            mRecycleViewData?.let { list ->
                if (list.size > mCourseItemCount) {
                    list.subList(mCourseItemCount, list.size).clear()
                }
            }
            // Live items are not capped at three. Only the first one gets the response's title,
            // the live course type and showMore, which makes its "more" button open the live list.
            it.list?.forEachIndexed { index, bean ->
                if (index == 0) {
                    bean.showTitle = it.title
                    bean.courseType = CourseInfoBean.COURSETYPE_LIVE
                    bean.showMore = true
                }
                mRecycleViewData?.add(bean)
            }
            // The adapter is refreshed again here, once course and live items are both in place; an
            // empty combined list also shows the empty page.
            if ((mRecycleViewData?.size ?: 0) == 0) {
                viewModel.showErrorPage(EmptyPageBean("", EmptyPageBean.EMPTY_TYPE_NO_DATA))
            }
            mAdapter?.notifyDataSetChanged()
        }
        viewModel.vipEndInfo.observe(this
        ) {
            // The banner is hidden when there is no info or vipEndAlert is empty, and shown only
            // when vipEndAlert has text.
            if (it == null) {
                if (viewBinding.llVipEnd.visibility == View.VISIBLE) {
                    viewBinding.llVipEnd.visibility = View.GONE
                }
            } else {
                if (TextUtils.isEmpty(it.vipEndAlert)) {
                    if (viewBinding.llVipEnd.visibility == View.VISIBLE) {
                        viewBinding.llVipEnd.visibility = View.GONE
                    }
                } else {
                    viewBinding.tvVipEndAlert.text = it.vipEndAlert
                    // An empty giveVipAlert leaves the previous text in tvGiveVipAlert rather than
                    // clearing it.
                    if (TextUtils.isEmpty(it.giveVipAlert) == false) {
                        viewBinding.tvGiveVipAlert.text = it.giveVipAlert
                    }
                    viewBinding.llVipEnd.visibility = View.VISIBLE
                }
            }

        }
    }

    private fun initLevelUI() {
        // Skips all view and resource work unless the fragment is attached and its activity and
        // fragment manager are alive, since getString and requireActivity need an attached
        // fragment.
        if (isAdded && !isDetached && !requireActivity().isDestroyed && !requireActivity().supportFragmentManager.isDestroyed) {
            val userInfo = DBUtil.getPresentCustomData()
            // isVip depends only on flippedVipFlag == 1. isVipExpired is true when flippedVipLevel
            // is above 0, and it is only consulted when isVip is false.
            val isVip = userInfo?.flippedVipFlag == 1
            val isVipExpired = userInfo?.flippedVipLevel != null && userInfo.flippedVipLevel!! > 0
            // A null level shows as "A0", and the suffix is always appended, for example "A0等级".
            var level =
                if (userInfo?.flippedUserLevel == null) "A0" else userInfo?.flippedUserLevel
            level += "等级"
            viewBinding.tvUserLevel?.text = level

            // Current VIP: red banner, selected level text, and a tip showing either the permanent
            // label or the deadline formatted with "." separators.
            if (isVip == true) {
                viewBinding.flipHomeFgtRcvHeadTvExpired?.visibility = View.INVISIBLE //隐藏过期
                viewBinding.ivVip?.setImageResource(com.zalravia.library_res.R.mipmap.ic_mine_vip_tip_on)//激活VIP
                viewBinding.qllVipSales?.setBackgroundColor(Color.parseColor("#F47C7C"))
                viewBinding.tvUserLevel?.isSelected = true
                var tip = this@FlipMainStudyFragment.getString(R.string.flip_home_fgt_rcv_head_vip_activated)
                if (DBUtil.isLongVip(false)) {
                    tip += " " + this@FlipMainStudyFragment.getString(R.string.flip_home_fgt_rcv_head_vip_permanent)
                } else {
                    tip += " " + userInfo?.flippedVipDeadline?.formatDateToDay(".")
                }
                viewBinding.tvVipSalesContent?.text = tip
            } else {
                viewBinding.ivVip?.setImageResource(com.zalravia.library_res.R.mipmap.ic_mine_vip_tip_off)//非VIP
                viewBinding.qllVipSales?.setBackgroundColor(Color.parseColor("#ABABAB"))
                viewBinding.tvUserLevel?.isSelected = false
                // Not VIP but with a level above 0: grey banner, the expired badge shown, and the
                // tip showing the old deadline.
                if (isVipExpired == true) {
                    viewBinding.qllVipSales?.setBackgroundColor(Color.parseColor("#ABABAB"))
                    var tip = this@FlipMainStudyFragment.getString(R.string.flip_home_fgt_rcv_head_vip_activated)
                    tip += " " + userInfo?.flippedVipDeadline?.formatDateToDay(".")
                    viewBinding.flipHomeFgtRcvHeadTvExpired?.visibility = View.VISIBLE //显示过期
                    viewBinding.tvVipSalesContent?.text = tip
                } else {
                    // Never a VIP: red banner, no expired badge, and the inactivated text.
                    viewBinding.qllVipSales?.setBackgroundColor(Color.parseColor("#F47C7C"))
                    viewBinding.flipHomeFgtRcvHeadTvExpired?.visibility = View.INVISIBLE //隐藏过期
                    viewBinding.tvVipSalesContent?.text =
                        this@FlipMainStudyFragment.getString(R.string.flip_home_fgt_rcv_head_vip_inactivated)
                }
            }
        }


        // The forever-card image is shown to non-permanent VIPs and to users with a VIP level
        // above 0. It is hidden for permanent VIPs and for users who never had VIP. This block
        // reads DBUtil.isFlippedVip rather than the flag used above.
        if (DBUtil.isFlippedVip()) {
            if (DBUtil.isLongVip(false)) {
                //永久VIP
                viewBinding.ivForever?.visibility = View.GONE
            } else {
                //非永久VIP
                viewBinding.ivForever?.visibility = View.VISIBLE
                Glide.with(this@FlipMainStudyFragment).load(AppConfig.FOREVER_CARD_IMAGE)
                    .into(viewBinding.ivForever!!)
            }
        } else {
            val customData = DBUtil.getPresentCustomData()
            if (customData?.flippedVipLevel != null && customData.flippedVipLevel!! > 0) {
                viewBinding.ivForever?.visibility = View.VISIBLE
                Glide.with(this@FlipMainStudyFragment).load(AppConfig.FOREVER_CARD_IMAGE)
                    .into(viewBinding.ivForever!!)
            } else {
                viewBinding.ivForever?.visibility = View.GONE
            }
        }
    }


    /**
     * Priority 1 delivers this before default-priority subscribers, and POSTING runs it on
     * whatever thread posts EventRefreshUserInfo.
     */
    @Subscribe(
        priority = 1,
        threadMode = ThreadMode.POSTING
    )
    fun onEventMessage(event: EventRefreshUserInfo) {
        changeUserUI()
    }

    /**
     * Separates the first initLazyData call from later ones.
     */
    var isFirstResume = true

    /**
     * The first call loads everything. Later calls refresh only the study situation, so courses
     * and VIP data are reloaded only by pull-to-refresh or the retry action.
     */
    override fun initLazyData() {
        super.initLazyData()
        if (isFirstResume == true) {
            isFirstResume = false
            refreshPage()
            viewModel.requestQueryStudySituation(requestUserCourseListParams())
        } else {
            viewModel.requestQueryStudySituation(requestUserCourseListParams())
        }
    }

    /**
     * Every request fires at once, and each result is handled by its own observer. Only the course
     * list chains a further request (live courses).
     */
    private fun refreshPage() {
        //查询是否要弹窗，VIP过期
        viewModel.queryVipEndInfo()
        // 请求用户信息
        viewModel.requestUserInfo()
        // 请求获取VIP 信息
        viewModel.requestUserVipInfo()
        // 请求课程总列表数据
        viewModel.requestUserCourseList(requestUserCourseListParams())
    }

    /*********************** 刷新UI  */
    private fun changeUserUI() {
        // Redraws the level and VIP banner from locally stored user data; called on the user-info
        // response and on EventRefreshUserInfo.
        initLevelUI()
    }

    /**
     * 最多展示多个课程
     */
    private val mMaxCourseNum = 3

    /**
     * Must run before any course-list response, because it creates mRecycleViewData and passes
     * that same instance to the adapter.
     */
    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleViewData = ArrayList()

        viewBinding.rcvList.layoutManager = layoutManager
        viewBinding.rcvList.addItemDecoration(
            LineaItemDecoration(
                QMUIDisplayHelper.dpToPx(15),
                false,
                false
            )
        )
        // bindToRecyclerView attaches the adapter to rcvList itself, so no separate setAdapter
        // call is made.
        mAdapter = HomeCourseListRCVAdapter(mRecycleViewData!!).apply {
            bindToRecyclerView(viewBinding.rcvList)
        }
        viewBinding.rcvList.isFocusableInTouchMode = false
        mAdapter?.disableLoadMoreIfNotFullPage()
        // 设置emptyview的触发回调
        mEmptyView = FlipQMUIEmptyViewCustom(requireActivity())
        mAdapter?.setEmptyView(mEmptyView)
        // Headers stay visible while the empty view shows, and footers are hidden.
        mAdapter?.setHeaderFooterEmpty(true, false)
        mAdapter?.setEnableLoadMore(false)

        // Interest courses open the program detail route with an entity built from the prefix and
        // title. Live courses follow their routeUrl scheme, with null passed as an empty string.
        // Every other type opens the unit list keyed by course number.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter?.data!![position]
            if (item.courseType == CourseInfoBean.COURSETYPE_XINGQU) {
                val programBean = CategoryProgramContentEntity.DatasBean()
                programBean.prefix = item.courseProgramPrefix
                programBean.title = item.courseTitle

                val bundle = Bundle()
                bundle.putParcelable("Key_Program_Entity", programBean)
                RouteFactory.go("/go/programDetail", bundle)
            } else if (item.courseType == CourseInfoBean.COURSETYPE_LIVE) {
                RouteFactory.goPageWithScheme(item.routeUrl ?: "")
            } else {
                mStartActivity(
                    FlipUnitListActivity::class.java,
                    mutableListOf(
                        INTENTKEY_COURSE_NO to item.courseNo
                    )
                )
            }
        }
        // Only the tv_add_course child (the section's "more" button) is handled. A live item opens
        // the live list; otherwise the course-list route gets the item's type, or the major type
        // when the item is null.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter?.data?.get(position)
            if (view.id == R.id.tv_add_course) {
                if (item?.courseType == CourseInfoBean.COURSETYPE_LIVE) {
                    startActivity(FlipLiveListActivity::class.java)

                } else {
                    val bundle = Bundle()
                    bundle.putInt(INTENTKEY_TYPE, item?.courseType ?: CourseInfoBean.COURSETYPE_ZHUXIU)
                    RouteFactory.go("/flip/courseList", bundle)
                }
            }
        }
    }

    /**
     * Re-requests everything except the VIP-expiry info. The spinner is stopped at once instead of
     * waiting for the responses.
     */
    override fun onRefresh() {
        viewModel.requestUserInfo()
        // 请求获取VIP 信息
        viewModel.requestUserVipInfo()
        viewModel.requestQueryStudySituation(requestUserCourseListParams())
        viewModel.requestUserCourseList(requestUserCourseListParams())
        viewBinding.splRefresh.isRefreshing = false
    }

    private fun initRefreshLayout() {
        // The spinner uses the shared theme color.
        viewBinding.splRefresh.setOnRefreshListener(this)
        viewBinding.splRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                requireActivity(),
                com.zalravia.library_res.R.color.themeColor
            )
        )
    }

    override fun onClick(v: View?) {
        // Taps caught by the double-click filter are dropped before any navigation.
        if (OnClickUtils.isOnDoubleClick(v)) {
            return
        }
        if (v == viewBinding.qllStudyBar) {
            // The calendar receives the latest studyTimeTotal, or 20 if no study data has arrived
            // yet.
            mStartActivity(
                FlipCalendarActivity::class.java,
                mutableListOf(
                    "studyTimeTotal" to studyTimeTotal.toString()
                )
            )
        } else if (v == viewBinding.rlVipSales) {
            // Opens the VIP page with a source query parameter and a tracking event id for this
            // entry point.
            IntentUtil.startWebActivity(
                requireActivity(),
                ApiConfig.instance!!.HTML_Flipped_VIP + "?sourceAd=lanren_app_flipped_xitongxue_top",
                null,
                TalkingDataUtil.EVENTID_VIP_SOURCE_FlipMainStudy,
                null
            )
        } else if (v == viewBinding.rlLevel) {
            // The level and rank pages open with no tracking id.
            IntentUtil.startWebActivity(
                requireActivity(),
                ApiConfig.instance!!.HTML_CHANGELEVEL,
                null,
                null
            )
        } else if (v == viewBinding.tvPaihang) {
            IntentUtil.startWebActivity(
                requireActivity(),
                ApiConfig.instance!!.HTML_RANK,
                null,
                null
            )
        }
    }

    /*********************** 网络请求传参  */
    private fun requestUserCourseListParams(): JSONObject {
        // Every request built from this sends an empty JSON object.
        return JSONObject()
    }


    /**
     * 做activity的跳转
     */
    fun startActivity(cls: Class<out Activity>) {
        // Overload of Fragment.startActivity(Intent) that builds an explicit intent for the class.
        startActivity(Intent(requireActivity(), cls))
    }

    fun mStartActivity(
        cls: Class<out Activity>,
        params: MutableList<Pair<String, String>>? = arrayListOf()
    ) {
        // Each pair becomes a String extra; a null list starts the activity with no extras.
        val intent = Intent(requireActivity(), cls)
        params?.forEach {
            intent.putExtra(it.first, it.second)
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy, matching the single registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    override var lazyFlag: Int = BaseFragment.LAZY_EVERY

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FlipFragmentHomeBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return FlipFragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun setViewModelClass(): Class<HomeViewModel> =
        HomeViewModel::class.java

    companion object {
        fun newInstance(): FlipMainStudyFragment {
            // Arguments are set to an empty Bundle; nothing reads them in this class.
            val args = Bundle()
            val fragment = FlipMainStudyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageName(): String {
        return "系统学首页"
    }
}
