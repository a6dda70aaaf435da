package com.zalravia.common

import android.app.Application
import com.zalravia.library_model.bean.AppConfigDatas

/**
 * Application of the common half. The running application (OneSentenceApplication, through
 * com.vo.common.BaseApplication) extends it, so there is one instance, kept here for static use.
 */
open class CommonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: CommonApplication

        /** 0 until the splash screen marks the app initialised (setInitApp(1)). */
        private var initApp = 0

        /** App configuration from the flip server, kept once loaded. */
        var appConfig: AppConfigDatas? = null

        @JvmStatic
        fun getInstance(): CommonApplication = app

        fun getApplicationContext(): Application = app

        val applicationContext: Application
            @JvmName("applicationContext") get() = app

        @JvmStatic
        fun isInitApp(): Int = initApp

        @JvmStatic
        fun setInitApp(init: Int) {
            initApp = init
        }
    }
}
