package com.vo.common

import com.zalravia.common.CommonApplication
import com.zalravia.fanzhuan.FlipAppContext

/**
 * Application of the "one" half. It is the Flip app context too (FlipAppContext extends
 * CommonApplication through FlutterApplication), since the Course tab runs the Flip study screens:
 * both halves and the Flip screens see the same running application.
 */
open class BaseApplication : FlipAppContext() {

    companion object {
        /** The running application, of either program (the Flip program's own is a FlipAppContext). */
        val instance: CommonApplication
            get() = CommonApplication.getInstance()

        @JvmName("instanceOf")
        fun getInstance(): CommonApplication = instance
    }
}
