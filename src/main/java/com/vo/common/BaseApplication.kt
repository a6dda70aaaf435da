package com.vo.common

import com.zalravia.common.CommonApplication

/**
 * Application of the "one" half. It extends CommonApplication, so both halves see the same
 * running application.
 */
open class BaseApplication : CommonApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: BaseApplication

        @JvmName("instanceOf")
        fun getInstance(): BaseApplication = instance
    }
}
