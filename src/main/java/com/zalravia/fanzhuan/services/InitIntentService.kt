/*
 * Runs app start-up work on the IntentService worker thread, off the main thread, when started
 * with the init action through the companion start method. Handling that action installs a global
 * RxJava error handler and sets ImagePreviewLoader as the image loader for ZoomMediaLoader.
 * Intents are handled one at a time, and the service stops itself once its queue is empty. The
 * logger, exception-capture and ARouter helpers below are not called from onHandleIntent.
 */
package com.zalravia.fanzhuan.services

import android.app.Application
import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.previewlibrary.ZoomMediaLoader
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.ExceptionCapture
import com.zalravia.common.util.ImagePreviewLoader
import com.zalravia.fanzhuan.FlipAppContext

import io.reactivex.plugins.RxJavaPlugins

class InitIntentService : IntentService("InitIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        // Intents that are null or carry any other action are ignored.
        if (intent!=null){
            if (ACTION_INIT == intent.action) {
                //RxJava2 处理全局错误
                rxJava2ErrorHandle()
                //初始化图片处理
                ZoomMediaLoader.getInstance().init(ImagePreviewLoader())
            }
        }
    }
    /**
     * Pretty-format logs print five stack frames per entry under the given tag.
     */
    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(5)
                .tag("Creditcustomer")
                .build()
        val adapter = AndroidLogAdapter(formatStrategy)
        Logger.addLogAdapter(adapter)
    }
    private fun startExceptionCapture(){
        ExceptionCapture.getInstance().init(this)
    }
    private fun initARoute() {
        // ARouter logging, debug mode and stack traces are turned on only in debug builds, and
        // always before init.
        if (AppUtil.isDebug()) {
            // Print log
            ARouter.openLog()
            // Turn on debugging mode
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        // The cast throws if the app context is not an Application.
        ARouter.init(FlipAppContext.getFlipAppContext() as Application)
    }
    private fun rxJava2ErrorHandle(){
        // An empty handler swallows errors that RxJava 2 cannot deliver, which would otherwise be
        // rethrown and crash the app.
        RxJavaPlugins.setErrorHandler { }
    }
    companion object {
        /**
         * start and onHandleIntent must use this same action string, or the init work is skipped.
         */
        private const val ACTION_INIT = "com.binfenyingyu.flipped.action.INIT"
        fun start(context: Context) {
            val intent = Intent(context, InitIntentService::class.java)
            intent.action = ACTION_INIT
            context.startService(intent)
        }
    }
}
