/*
 * The Flip study calendar (from the study bar of the Flip study home): the minutes studied in all
 * and the days studied, from getDakaCalendar; sharing opens today's share card.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_STUDYDATE
import com.zalravia.common.config.RouteConfig
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.viewmodel.FlipCalendarActViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Opened by route through RouteConfig.F_CALENDAR.
 */
@Route(path = RouteConfig.F_CALENDAR)
class FlipCalendarActivity : CommonVMActivity<FlipCalendarActViewModel>() {

    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.flip_activity_calendar, null)

    override fun setPageName(): String = "辅修-学习日历"

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_topbar_title).text = "学习日历"
        findViewById<View>(R.id.iv_topbar_back).setOnClickListener { finish() }
        // Shows the total handed over by the opener at once, or "0" when there is none. The
        // calendar response overwrites it when it arrives.
        showTotal(intent.getStringExtra("studyTimeTotal") ?: "0")
        findViewById<View>(R.id.tv_share).setOnClickListener {
            // Today is formatted as a four-digit year, two-digit month and two-digit day joined by
            // hyphens, in the device's default time zone.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            mStartActivity(FlipShareFromCalendarActivity::class.java, mutableListOf(INTENTKEY_STUDYDATE to today))
        }
    }

    override fun initVMObserve() {
        mViewModel.requestCalendarListDatas.observe(this, Observer {
            // The server's total replaces the value taken from the intent.
            showTotal(it.studyTimeTotal.toString())
            // The first line counts the entries of studyDays, and each entry follows on its own
            // line. Three entries give "已学习 3 天" plus three lines; an empty list gives the count 0
            // and a trailing newline.
            findViewById<TextView>(R.id.tv_study_days).text =
                "已学习 ${it.studyDays.size} 天\n" + it.studyDays.joinToString("\n")
        })
    }

    override fun initData() {
        // The calendar request is sent with no parameters.
        mViewModel.requestCalendarListDatas(JSONObject())
    }

    /**
     * Used for both the intent value and the response, so both appear in the same wording.
     */
    private fun showTotal(minutes: String) {
        findViewById<TextView>(R.id.tv_study_total).text = "累计学习 $minutes 分钟"
    }
}
