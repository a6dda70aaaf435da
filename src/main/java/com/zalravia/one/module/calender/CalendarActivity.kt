/*
 * Runs the check-in calendar screen: a month calendar with checked-in days highlighted, a row of
 * weekly check-in marks, study totals, and three task tabs backed by a pager. initData first looks
 * up the newest stored calendar row. It then asks the view model for check-in days from that row's
 * date, or from the fixed start date when nothing is stored, up to today. The calendar observer
 * stores all returned days except the last, keeps the last in todayCalenderInfo, and then calls
 * initCalenderInfo. initCalenderInfo builds the calendar and has setSignSuccessCalenderInfo mark
 * the checked days. Selecting a day reads that day's stored row and either shows its cached study
 * figure or requests it, and the study-data observer writes the answer back into the same row.
 */
package com.zalravia.one.module.calender

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.onSingleClick
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.vo.common.bean.CalenderInfo
import com.vo.common.persistence.database.XDatabase
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.date.DateStyle
import com.vo.common.util.date.DateUtil
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.SignShareDialog
import com.zalravia.one.databinding.ActivityCalendarBinding
import com.zalravia.one.module.calender.newbie.NewbieFragment
import com.zalravia.one.module.calender.reward.RewardFragment
import com.zalravia.one.module.calender.welfare.WelfareFragment
import com.zalravia.one.widget.gradient.CustomGradientTextView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 日历界面
 */
class CalendarActivity : BaseActivity<ActivityCalendarBinding, CalenderViewModel>() {
    /**
     * Today's year, month and day from DateUtil, set in initCalenderInfo; showMonth compares a
     * month's year with currentYear to decide whether the year is printed.
     */
    var currentYear = 0
    var currentMonth = 0
    var currentDay = 0
    /**
     * Daily target taken from dakaTime in the study-info response; while it is 0, showStudyInfo
     * always uses the fraction form with a 0 limit.
     */
    private var signSuccessLimit = 0
    /**
     * Tab titles from the R.array.task resource. initTab makes one tab per entry while
     * initViewPager always adds three pages, so the array length and the page count must match for
     * tab and page positions to line up.
     */
    lateinit var taskTabList: Array<String>

    /**
     * Last entry of the latest check-in calendar response, kept out of the database writes so
     * setSignSuccessCalenderInfo can still highlight it from memory.
     */
    var todayCalenderInfo: CalenderInfo? = null

    /**
     * Captured from the first study-data response; once both are non-empty, later responses do not
     * overwrite them.
     */
    private var studyTotalDuration = ""
    private var studyTotalVideo = ""

    companion object {
        /**
         * Selected day recorded when the calendar is built; because it lives in the companion
         * object, it is shared by all instances of this activity and outlives each one.
         */
        var mLastSelectDay: Calendar? = null
    }

    /**
     * Pages of the task pager in tab order: index 0 NewbieFragment, 1 WelfareFragment, 2
     * RewardFragment. The claim-all observer depends on these positions.
     */
    val fragmentList = arrayListOf<Fragment>()

    override fun setViewBinding(): ActivityCalendarBinding {
        return ActivityCalendarBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<CalenderViewModel> {
        return CalenderViewModel::class.java
    }

    override fun getPageName(): String {
        return "日历打卡页"
    }

    override fun initView() {
        // Loaded before initTab runs, because initTab iterates over these titles.
        taskTabList = resources.getStringArray(R.array.task)
        getViewBinding().titleBar.tvTitle.text = "打卡"
        // Each click handler goes through onSingleClick with a 1000 ms interval, so repeated taps
        // within that window are ignored.
        getViewBinding().titleBar.ivBack.onSingleClick(1000, false) { finish() }

        getViewBinding().ivClaimAllRewards.onSingleClick(1000, false) {
            // Claims every reward with an empty parameter map; the result arrives in the claim-all
            // observer, which refreshes the three task pages.
            getViewModel().claimAllRewards(RequestParamsUtil.generateStringParams(hashMapOf()))
        }
        getViewBinding().llSignShare.onSingleClick(1000, false) {
            SignShareDialog(this, lifecycleScope).show()
        }
        // initTab also builds the pager, so tabs and pages exist before any response can ask them
        // to refresh.
        initTab()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Check-in calendar response. Every branch ends by hiding loading and rebuilding the
        // calendar, so the first-visit loading shown in dealCalenderInfo is always dismissed here.
        getViewModel().calenderData.observe(this) { info ->
            if (info.dakaCalendar.isNotEmpty()){
                //这里保存一条打卡日历信息
                todayCalenderInfo = info.dakaCalendar.last()
                // Removing the last entry changes the response list itself, so only earlier days
                // are written below. Example: four returned days give three stored rows and one
                // kept in todayCalenderInfo; a single returned day writes nothing.
                info.dakaCalendar.removeLast()
                if (info.dakaCalendar.isNotEmpty()) {
                    // Writes run on IO, and the calendar is rebuilt on Main only after every row
                    // is written, so setSignSuccessCalenderInfo reads the new rows.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val lastData = DataBaseUtil.queryLastCalenderInfo()
                        // An empty table takes the whole list in one insert. Otherwise each day is
                        // looked up by studyDate and updated or inserted. Since dealCalenderInfo
                        // starts its query at the newest stored date, that day comes back again
                        // and takes the update path instead of being stored twice.
                        if (lastData == null) {
                            XDatabase.calenderInfoDao().insertCalenderInfo(info.dakaCalendar)
                        } else {
                            info.dakaCalendar.forEach { calenderInfo ->
                                val calenderInfoTemp =
                                    XDatabase.calenderInfoDao()
                                        .queryCalenderInfoByDate(calenderInfo.studyDate)
                                if (calenderInfoTemp == null) {
                                    XDatabase.calenderInfoDao().insertCalenderInfo(calenderInfo)
                                } else {
                                    XDatabase.calenderInfoDao().updateCalenderInfo(calenderInfo)
                                }
                            }
                        }
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            initCalenderInfo()
                        }
                    }
                } else {
                    hideLoading()
                    initCalenderInfo()
                }
            } else {
                hideLoading()
                initCalenderInfo()
            }
        }

        // Single-day study data requested by queryCalenderStudyInfo.
        getViewModel().calenderStudyData.observe(this) { info ->
            info?.run {
                if (studyTotalDuration.isEmpty() || studyTotalVideo.isEmpty()){
                    studyTotalDuration = studyTotalStr
                    studyTotalVideo = studyVideoTotal.toString()
                }
                // The stored row of the day the reply was asked for gets that day's duration and
                // video count, so the next selection of that day is served from the database. If
                // no row exists, nothing is saved; the figure is shown only while that day is the
                // one selected.
                val date = studyDate ?: ""
                if (date.isNotEmpty()){
                    lifecycleScope.launch(Dispatchers.IO){
                        val calenderInfo = XDatabase.calenderInfoDao().queryCalenderInfoByDate(date)
                        calenderInfo?.run {
                            todayStudyDuration = info.studyToday.toString()
                            todayStudyVideoCount = info.studyVideoToday.toString()
                            XDatabase.calenderInfoDao().updateCalenderInfo(calenderInfo)
                        }
                    }
                }
                if (date == queryDate) showStudyInfo(studyToday.toString())
            }
        }

        // signSuccessLimit is set before showStudyInfo runs, so the fraction form uses the new
        // target.
        getViewModel().studyInfo.observe(this) { info ->
            info?.run {
                signSuccessLimit = dakaTime
                showStudyInfo(studyToday.toString())
                getViewBinding().tvHomeTotalStudy.text = studyTotalStr
                getViewBinding().tvHomeSignDay.text = dakaTotal.toString()
            }
        }
        // Current week. The position in dakaCalendar is used as the weekday index expected by
        // controlShowSignView (0 Monday to 6 Sunday). Only entries with dakaFlag 1 get a mark, and
        // today's entry uses type 2 to also show the share views.
        getViewModel().weekInfo.observe(this) { info ->
            getViewBinding().tvSuccessiveDay.text = info.lianxu.toString()
            if (info.dakaCalendar.isNotEmpty()) {
                info.dakaCalendar.forEachIndexed { index, calenderDataInfo ->
                    if (calenderDataInfo.dakaFlag == 1) {
                        if (calenderDataInfo.today == 1) {
                            controlShowSignView(index, 2)
                        } else {
                            controlShowSignView(index, 1)
                        }
                    }
                }
            }
        }
        getViewModel().claimAllRewardsData.observe(this){ baseResponse ->
            if (baseResponse.isSuccess()){
                ToastUtils.showShort("领取成功")
                // Each page is refreshed only if its slot exists and holds the expected type; a
                // different order skips the call rather than failing on the cast.
                if (fragmentList.size >= 1 && fragmentList[0] is NewbieFragment){
                    (fragmentList[0] as NewbieFragment).refreshData()
                }
                if (fragmentList.size >= 2 && fragmentList[1] is WelfareFragment){
                    (fragmentList[1] as WelfareFragment).refreshData()
                }
                if (fragmentList.size >= 3 && fragmentList[2] is RewardFragment){
                    (fragmentList[2] as RewardFragment).refreshData()
                }
            }
        }

        getViewModel().reportShareData.observe(this){ info ->
            if (info.coinFlag == 1){
                ToastUtils.showShort("分享成功，赠送给您"+info.coin+"金币")
                return@observe
            }
            ToastUtils.showShort("分享成功")
        }
        // The wx_share_success event on XEventBus, observed with this activity as owner, reports
        // the share to the server; the result comes back through the share-report observer above.
        XEventBus.observe<String>(this,"wx_share_success"){
            getViewModel().reportShare(RequestParamsUtil.generateStringParams(hashMapOf()))
        }
    }

    override fun initData() {
        // launchWhenStarted holds the calendar query until the activity is at least started; the
        // week and study queries below are sent immediately.
        lifecycleScope.launchWhenStarted {
            dealCalenderInfo()
        }
        getViewModel().queryWeekInfo(RequestParamsUtil.generateStringParams(hashMapOf()))
        getViewModel().queryStudyInfo(RequestParamsUtil.generateStringParams(hashMapOf()))
    }

    private fun initTab() {
        taskTabList.forEachIndexed { index, title ->
            val tab = getViewBinding().tabTask.newTab()
            val inflate = LayoutInflater.from(this).inflate(R.layout.tab_task, null)
            val tvTabTask = inflate.findViewById<CustomGradientTextView>(R.id.tv_tab_task)
            // The selection listener is attached only after all tabs are added, so the first tab,
            // which TabLayout selects as it is added, never passes through onTabSelected; its
            // selected gradient and background are applied here instead.
            if (index == 0) {
                tvTabTask.setColor(
                    intArrayOf(
                        Color.parseColor("#89A8FF"),
                        Color.parseColor("#4260E7")
                    ), floatArrayOf(0.51f, 1f)
                )
                inflate.findViewById<RelativeLayout>(R.id.rl_tab_task)
                    .setBackgroundResource(R.drawable.item_calender_task_bg)
            }
            tab.customView = inflate
            tvTabTask.text = title
            getViewBinding().tabTask.addTab(tab)
        }
        getViewBinding().tabTask.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val rlTabTask = this.view.findViewById<RelativeLayout>(R.id.rl_tab_task)
                    this.view.findViewById<CustomGradientTextView>(R.id.tv_tab_task)
                        .setColor(
                            intArrayOf(
                                Color.parseColor("#89A8FF"),
                                Color.parseColor("#4260E7")
                            ), floatArrayOf(0.51f, 1f)
                        )
                    rlTabTask.setBackgroundResource(R.drawable.item_calender_task_bg)
                    // The pager callback then calls selectTab for the same position. TabLayout
                    // treats that as a reselection, and onTabReselected does nothing, so tab and
                    // pager do not call each other in a loop.
                    getViewBinding().vpTask.setCurrentItem(position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val rlTabTask = this.view.findViewById<RelativeLayout>(R.id.rl_tab_task)
                    val tvTabTask:CustomGradientTextView = this.view.findViewById(R.id.tv_tab_task)
                    // Unselected tabs get a single grey colour and a transparent background,
                    // undoing what onTabSelected applied.
                    tvTabTask.setColor(intArrayOf(Color.parseColor("#7A7A7A")))
                    rlTabTask.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CalendarActivity,
                            R.color.transparent
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        initViewPager()

    }

    private fun initViewPager() {
        // After a recreation the pager gets back the pages it had shown (tagged "f" + position);
        // those are the ones kept here, so refreshData reaches the pages on screen.
        fragmentList.add(supportFragmentManager.findFragmentByTag("f0") ?: NewbieFragment())
        fragmentList.add(supportFragmentManager.findFragmentByTag("f1") ?: WelfareFragment())
        fragmentList.add(supportFragmentManager.findFragmentByTag("f2") ?: RewardFragment())

        // With three pages and a limit of 3, every page stays attached once created, which keeps
        // the fragments in fragmentList in use by the pager.
        getViewBinding().vpTask.offscreenPageLimit = 3
        // createFragment returns the instances stored in fragmentList rather than new ones, which
        // is what lets the activity call refreshData on them directly.
        getViewBinding().vpTask.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

        }
        getViewBinding().vpTask.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step with swipes; selecting a tab runs onTabSelected,
                // which restyles it and asks the pager for the page it already shows.
                getViewBinding().tabTask.selectTab(getViewBinding().tabTask.getTabAt(position), true)
            }
        })

    }

    /**
     * day is a weekday index, 0 Monday to 6 Sunday. type 1 shows that day's check-in mark; type 2
     * also shows the day's share label and the share entry llSignShare. Example: day 2 with type 2
     * shows rlWedSignSuccess, tvShareWed and llSignShare. An index outside 0..6 can only affect
     * llSignShare.
     */
    private fun controlShowSignView(day: Int, type: Int) {
        if (type == 2) {
            getViewBinding().llSignShare.visibility = View.VISIBLE
        }
        when (day) {
            0 -> {
                getViewBinding().rlMonSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareMon.visibility = View.VISIBLE
                }
            }
            1 -> {
                getViewBinding().rlTueSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareTue.visibility = View.VISIBLE
                }
            }
            2 -> {
                getViewBinding().rlWedSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareWed.visibility = View.VISIBLE
                }
            }
            3 -> {
                getViewBinding().rlThuSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareThu.visibility = View.VISIBLE
                }
            }
            4 -> {
                getViewBinding().rlFriSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareFri.visibility = View.VISIBLE
                }
            }
            5 -> {
                getViewBinding().rlSatSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareSat.visibility = View.VISIBLE
                }
            }
            6 -> {
                getViewBinding().rlSunSignSuccess.visibility = View.VISIBLE
                if (type == 2) {
                    getViewBinding().tvShareSun.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 2022 01 01 至 当前日期
     */
    private suspend fun dealCalenderInfo() {
        //这里查询本地数据库，看有没有打卡历史记录，没有的话，从接口拿2022-01-01 至今天的打卡日历
        val lastCalenderInfo = DataBaseUtil.queryLastCalenderInfo()
        // Today as a DateStyle.YYYYMMDD string. If DateUtil returns null or empty, nothing is
        // requested, and the calendar is not built by the observer.
        val localDate = DateUtil.getDate(Date(), DateStyle.YYYYMMDD)
        if (localDate.isNullOrEmpty()) return
        // With stored rows, only the days from the newest stored date to today are fetched. The
        // first visit fetches everything from the fixed start date used by setRange and shows
        // loading, which the calendar observer hides.
        if (lastCalenderInfo != null) {
            querySignCalender(lastCalenderInfo.studyDate, localDate)
        } else {
            showLoading()
            querySignCalender("20220101", localDate)
        }


    }

    /**
     * 查询打卡日历
     */
    private fun querySignCalender(beginDate: String, endDate: String) {
        // Dates go to the view model as yyyyMMdd strings under beginDate and endDate, wrapped by
        // RequestParamsUtil.
        val params = hashMapOf<String, String>()
        params["beginDate"] = beginDate
        params["endDate"] = endDate
        getViewModel().querySignCalender(RequestParamsUtil.generateStringParams(params))
    }

    /**
     * Last day selected on the calendar as yyyyMMdd, set in onCalendarSelect; it stays empty until
     * a day is chosen.
     */
    var queryDate = ""
    /**
     * Called from the IO coroutine in onCalendarSelect; it only passes the request to the view
     * model, and the answer arrives in the study-data observer.
     */
    fun queryCalenderStudyInfo(date:String){
        //这里请求日历某天学习详情
        val params = hashMapOf<String, String>()
        params["studyDate"] = date
        getViewModel().queryCalenderStudyInfo(RequestParamsUtil.generateStringParams(params), date)
    }

    /**
     * Shows the value alone once it reaches a positive target, otherwise as value/target with the
     * target in small text. Example: with a limit of 30, "45" shows 45 and "12" shows 12/30. With
     * a limit of 0, parseInt is skipped and the fraction form is used. Non-numeric text with a
     * positive limit makes parseInt throw and is shown unchanged.
     */
    fun showStudyInfo(studyToday:String){
        try {
            if (signSuccessLimit > 0 && Integer.parseInt(studyToday) >= signSuccessLimit) {
                getViewBinding().tvHomeTodayStudy.text = studyToday
            } else {
                getViewBinding().tvHomeTodayStudy.text = Html.fromHtml("$studyToday<small>/$signSuccessLimit</small>")
            }
        } catch (e: java.lang.Exception) {
            getViewBinding().tvHomeTodayStudy.text = studyToday
        }
    }


    /**
     * Labels the displayed month and the month before it, prefixing the year only when it differs
     * from currentYear. The previous label is hidden at the range's first month. Example: month 3
     * of the current year gives 3月 and 2月; month 3 of another year gives year年3月 and year年2月;
     * month 1 of another year gives the year before's 12月, e.g. 2023年1月 and 2022年12月.
     */
    private fun showMonth(year: Int, month: Int) {
        if (year == currentYear) {
            getViewBinding().tvCurrentMonth.text = month.toString() + "月"
            if (year == 2022 && month == 1) {
                getViewBinding().tvPreviousMonth.visibility = View.GONE
            } else {
                getViewBinding().tvPreviousMonth.visibility = View.VISIBLE
                if ((month - 1) <= 0) {
                    getViewBinding().tvPreviousMonth.text = "12月"
                } else {
                    getViewBinding().tvPreviousMonth.text = (month - 1).toString() + "月"
                }
            }
        } else {
            getViewBinding().tvCurrentMonth.text =
                year.toString() + "年" + month.toString() + "月"
            if (year == 2022 && month == 1) {
                getViewBinding().tvPreviousMonth.visibility = View.GONE
            } else {
                getViewBinding().tvPreviousMonth.visibility = View.VISIBLE
                if ((month - 1) <= 0) {
                    getViewBinding().tvPreviousMonth.text = (year - 1).toString() + "年12月"
                } else {
                    getViewBinding().tvPreviousMonth.text =
                        year.toString() + "年" + (month - 1).toString() + "月"
                }
            }
        }
    }

    /**
     * Runs after every calendar response. Each call limits the view to the range from the fixed
     * start to today, replaces both listeners, scrolls to today and re-marks the checked days.
     */
    fun initCalenderInfo() {
        val date = Date()
        currentYear = DateUtil.getYear(date)
        currentMonth = DateUtil.getMonth(date)
        currentDay = DateUtil.getDay(date)
        getViewBinding().calendar.setRange(2022, 1, 1, currentYear, currentMonth, currentDay)
        //记录当前选中的日期
        mLastSelectDay = getViewBinding().calendar.selectedCalendar
        //刷新到当前月份
        showMonth(currentYear, currentMonth)
        getViewBinding().calendar.setOnMonthChangeListener { year, month ->
            showMonth(year, month)
        }
        getViewBinding().calendar.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                //点击某一天
                calendar?.let {
                    // Builds yyyyMMdd by zero-padding month and day below 10. Example: month 3 and
                    // day 7 give the year followed by 03 and 07.
                    queryDate = if (it.month < 10){
                        it.year.toString() + "0" + it.month + if (it.day < 10) "0"+it.day  else it.day
                    }else{
                        it.year.toString() + it.month + if (it.day < 10) "0"+it.day  else it.day
                    }
                    // A stored row with both study fields filled is shown straight from the
                    // database. A missing row or an empty field triggers a server request instead.
                    // showStudyInfo is switched to Main because it updates a view.
                    lifecycleScope.launch(Dispatchers.IO){
                        val calenderInfo = XDatabase.calenderInfoDao().queryCalenderInfoByDate(queryDate)
                        if (calenderInfo == null){
                            queryCalenderStudyInfo(queryDate)
                            return@launch
                        }
                        if (calenderInfo.todayStudyDuration.isNotEmpty() && calenderInfo.todayStudyVideoCount.isNotEmpty()){
                            withContext(Dispatchers.Main){
                                showStudyInfo(calenderInfo.todayStudyDuration)
                            }
                            return@launch
                        }
                        queryCalenderStudyInfo(queryDate)
                    }
                }
            }
        })
        //滚动到当前
        getViewBinding().calendar.scrollToCalendar(currentYear, currentMonth, currentDay)
        //打卡成功显示
        setSignSuccessCalenderInfo()
    }

    /**
     * 标记已打卡的日期
     */
    private fun setSignSuccessCalenderInfo() {
        // Reads every stored row on IO and turns each one with dakaFlag 1 into a coloured scheme
        // Calendar, keyed by its toString as setSchemeDate expects a map. todayCalenderInfo is
        // then added, since today's entry was never written to the database. The finished map is
        // handed to the calendar on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val calenderInfoList = DataBaseUtil.queryAllCalenderInfo()
            val map = hashMapOf<String, Calendar>()
            calenderInfoList?.forEach { calenderInfo ->
                if (calenderInfo.dakaFlag == 1) {
                    getTime(calenderInfo.studyDate).let {
                        val year = DateUtil.getYear(it)
                        val month = DateUtil.getMonth(it)
                        val day = DateUtil.getDay(it)
                        val calendar = getSchemeCalendar(
                            year,
                            month,
                            day,
                            ContextCompat.getColor(
                                this@CalendarActivity,
                                R.color.purple_92B6FF
                            )
                        )
                        map[calendar.toString()] = calendar
                    }
                }
            }
            //如果今日打卡了，本地还没保存数据库，需要把这个日历高亮的保存
            todayCalenderInfo?.run {
                if (dakaFlag == 1) {
                    getTime(this.studyDate).let {
                        val year = DateUtil.getYear(it)
                        val month = DateUtil.getMonth(it)
                        val day = DateUtil.getDay(it)
                        val calendar = getSchemeCalendar(
                            year,
                            month,
                            day,
                            ContextCompat.getColor(
                                this@CalendarActivity,
                                R.color.purple_92B6FF
                            )
                        )
                        map[calendar.toString()] = calendar
                    }
                }
            }

            // An empty map skips the call, so marks already on the calendar are left as they are.
            if (map.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    getViewBinding().calendar.setSchemeDate(map)
                }
            }

        }
    }

    /**
     * Parses a stored studyDate in yyyyMMdd form using the default time zone; a string whose start
     * does not match the pattern makes parse throw ParseException.
     */
    private fun getTime(time: String): Date {
        val format = SimpleDateFormat("yyyyMMdd")
        return format.parse(time)
    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int
    ): Calendar {
        // Only the date fields, colour and scheme are set; every other field keeps Calendar's
        // defaults.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = ""
        return calendar
    }

    override fun immersionBar() {
        // Lays the page out full screen with the navigation bar hidden. vTopBar is passed as the
        // status-bar view so content starts below the status bar, and dark status-bar icons are
        // requested.
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_FA)
            .statusBarView(getViewBinding().vTopBar)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(true, 0.2f).init()
    }
}
