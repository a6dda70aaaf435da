/*
 * Sends a study-duration report once a minute while the caller has reporting switched on and the
 * app is in the foreground. controlStudyReport forwards the on/off flag to onStartCommand. On the
 * first true it starts the timer, and on false it cancels it. Each tick goes through reportStudy,
 * which rechecks both conditions before reportLoungerStudy sends the request.
 */
package com.zalravia.common.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.zalravia.common.listener.AppLifecycleObserver
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.RequestParamsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class LoungerStudyReportService : Service() {

    private val intervalTime = 60 * 1000L
    private var timer: Timer? = null
    private var canReportStudy = false
    private var lid: Int? = 0

    companion object {
        /**
         * A null flag reaches the service as a null extra, which getBooleanExtra reads back as
         * false, so it stops reporting.
         */
        fun controlStudyReport(context: Context, canReportStudy: Boolean? = false) {
            try {
                if (AppLifecycleObserver.isAppForeground()) {
                    val intent = Intent(context, LoungerStudyReportService::class.java).apply {
                        putExtra("can_report_study", canReportStudy)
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
        lid = intent?.getIntExtra("lid", 0)
        // Repeated true starts keep the existing timer, so the one-minute phase is not reset.
        if (canReportStudy) {
            if (timer == null) {
                timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        reportStudy()
                    }
                }
                // The first report is sent one full interval (60000 ms) after reporting is
                // switched on, not at once.
                timer?.schedule(task, intervalTime, intervalTime)
            }
        } else {
            timer?.cancel()
            timer = null
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun reportStudy() {
        // A tick that fires after the flag is cleared, or while the app is in the background,
        // sends nothing; missed minutes are not made up.
        if (!canReportStudy) {
            return
        }
        if (AppLifecycleObserver.isAppForeground()) {
            reportLoungerStudy()
        }
    }

    private fun reportLoungerStudy() {
        // The request is built and subscribed on an IO coroutine. Success and error are both
        // ignored, so a failed minute is not retried.
        GlobalScope.launch(Dispatchers.IO) {
            val requestMap = HashMap<String, Any>()
            HttpUtil.addDisposable(
                HttpUtil.getFlipRetrofitApi().reportStudyDuration(
                    HttpUtil.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            requestMap
                        )
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { })
            )
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

}
