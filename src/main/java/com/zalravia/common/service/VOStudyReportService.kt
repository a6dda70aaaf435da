/*
 * Reports study progress once a minute, with optional lid and partId values, while reporting is
 * switched on and the app is in the foreground. controlStudyReport packs the flag and the non-zero
 * ids into an intent. onStartCommand stores them and starts or cancels the timer. Every tick calls
 * reportStudy, which checks the flag and foreground state, then reportVoStudy sends only the ids
 * that are non-zero.
 */
package com.zalravia.common.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.listener.AppLifecycleObserver
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.RequestParamsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask

class VOStudyReportService : Service() {

    private val intervalTime = 60 * 1000L
    private var timer: Timer? = null
    private var canReportStudy = false
    private var lid: Int? = 0
    private var partId: Int? = 0

    companion object {
        fun controlStudyReport(
            context: Context,
            canReportStudy: Boolean? = false,
            lid: Int? = 0,
            partId: Int? = 0,
        ) {
            try {
                if (AppLifecycleObserver.isAppForeground()) {
                    val intent = Intent(context, VOStudyReportService::class.java).apply {
                        putExtra("can_report_study", canReportStudy)
                        // Null or zero ids are left out of the intent; onStartCommand reads a
                        // missing id back as 0.
                        if (lid != null && lid != 0) {
                            putExtra("lid", lid)
                        }
                        if (partId != null && partId != 0) {
                            putExtra("partId", partId)
                        }
                    }
                    context.startService(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        canReportStudy = intent?.getBooleanExtra("can_report_study", false) ?: false
        // Each start command overwrites both ids even while the timer keeps running, so the next
        // tick reports the latest values.
        lid = intent?.getIntExtra("lid", 0)
        partId = intent?.getIntExtra("partId", 0)
        if (canReportStudy) {
            // A true start creates the timer only once. The first report comes one interval (60000
            // ms) later, and later true starts keep that schedule.
            if (timer == null) {
                timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        reportStudy()
                    }
                }
                timer?.schedule(task, intervalTime, intervalTime)
            }
        } else {
            timer?.cancel()
            timer = null
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun reportStudy() {
        // A tick that fires after cancellation or while the app is in the background sends
        // nothing.
        if (!canReportStudy) {
            return
        }
        if (AppLifecycleObserver.isAppForeground()) {
            reportVoStudy()
        }
    }

    private fun reportVoStudy() {
        // Example: controlStudyReport(ctx, true, 12, 0) leaves partId out, so the body holds only
        // lid = 12; with both ids 0 the map is empty.
        val requestMap = HashMap<String, Any>()
        lid?.let {
            if (it != 0) {
                requestMap["lid"] = it
            }
        }
        partId?.let {
            if (it != 0) {
                requestMap["partId"] = it
            }
        }

        // Called on the Timer thread. The result is observed on the main thread, and both outcomes
        // are discarded, so failures are not retried.
        HttpUtils.addDisposable(
            HttpUtils.oneSentenceRetrofitApi.reportStudy(
                HttpUtil.getRequestBodyForJson(
                    RequestParamsUtil.generateParams(
                        requestMap
                    )
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { })
        )
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

}
