/*
 * Sets up process-wide state at startup: it stores itself in a static handle, turns off LogUtils
 * output, initialises the material database manager with a ProgramDBHelper, and installs a global
 * RxJava error handler.
 */
package com.zalravia.one

import com.apkfuns.logutils.LogUtils
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.common.util.logger.Logger
import com.zalravia.fanzhuan.programcontent.IMaterialDatabaseManager
import com.zalravia.fanzhuan.programcontent.ProgramDBHelper
import io.reactivex.plugins.RxJavaPlugins

class OneSentenceApplication : FlipAppContext() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        LogUtils.getLogConfig().configAllowLog(false)

        //DB引擎初始化　
        IMaterialDatabaseManager.initializeInstance(ProgramDBHelper(this))

        //全局捕获RxJava onError
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            Logger.e(
                e,
                e.message
            )
        }
    }

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: OneSentenceApplication
    }
}
