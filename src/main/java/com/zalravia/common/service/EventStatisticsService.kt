/*
 * Uploads locally stored event statistics in batches while the service runs. startEventStatistics
 * starts the service only when the app is in the foreground. onStartCommand then either uploads at
 * once and rebuilds the timer (reset), or creates the timer if none exists. Each timer tick calls
 * uploadEvent, which reads every stored event, posts them and deletes them after a successful
 * response. onDestroy cancels the shared timer, and a non-reset start while the timer exists
 * changes nothing.
 */
package com.zalravia.common.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.listener.AppLifecycleObserver
import com.zalravia.common.persistence.database.CommonDatabase
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.RequestParamsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask

class EventStatisticsService : Service() {

    private var isReset = false
    private var lastEventId = -1
    private var timer: Timer? = null
    /**
     * Repeat period of 120000 ms (2 × 60 × 1000). The first tick always waits 30 s instead.
     */
    private val intervalTime = 2 * 60 * 1000L

    companion object {
        /**
         * Any exception from starting the service is swallowed, and nothing is started in the
         * background, so this call is best-effort.
         */
        fun startEventStatistics(context: Context, isReset: Boolean = false) {
            try {
                if (AppLifecycleObserver.isAppForeground()) {
                    val intent = Intent(context, EventStatisticsService::class.java).apply {
                        putExtra("reset_event", isReset)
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
        // A missing intent or extra counts as no reset.
        isReset = intent?.getBooleanExtra("reset_event", false) ?: false
        when {
            // Upload right away and restart the periodic upload
            isReset -> {
                // Here uploadEvent runs on the main thread, before the old timer is cancelled;
                // timer ticks run it on the Timer's own thread.
                uploadEvent()
                if (timer != null) {
                    timer?.cancel()
                    timer = null
                }
                timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        uploadEvent()
                    }
                }
                timer?.schedule(task, 30 * 1000L, intervalTime)
            }

            // Without reset, an existing timer keeps its phase; the start command only ensures
            // that one exists.
            timer == null -> {
                timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        uploadEvent()
                    }
                }
                timer?.schedule(task, 30 * 1000L, intervalTime)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun uploadEvent() {
        try {
            // If the query throws, the catch below drops this attempt and the events stay stored
            // for the next tick.
            val list = CommonDatabase.eventStatisticsInfoDao().getEventStatisticsInfo()
            if (list.isNullOrEmpty()) {
                return
            }
            // Events up to this id are removed from the database once the upload succeeds
            val uploadedId = list.last().id
            lastEventId = uploadedId
            val requestMap = HashMap<String, Any>().apply {
                put("data", list)
            }
            HttpUtils.addDisposable(
                HttpUtils.lanRenRetrofitApi
                    .uploadEvent(
                        HttpUtil.getRequestBodyForJson(
                            RequestParamsUtil.generateParams(requestMap)
                        )
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccess) {
                            // Runs on the main thread. An error or unsuccessful response deletes
                            // nothing, so the same rows are sent again on the next tick.
                            CommonDatabase.eventStatisticsInfoDao()
                                .deleteEventStatisticsInfo(uploadedId)
                        }
                    }, {})
            )
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Stops further ticks once the service is destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

}
