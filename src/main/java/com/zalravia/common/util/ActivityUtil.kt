package com.zalravia.common.util

import android.app.Activity
import android.content.Context

/** The common half's view of the activity stack kept by AppManager. */
object ActivityUtil {

    fun getCurrentActivity(): Activity? = AppManager.currentActivity()

    fun addActivity(activity: Activity) = AppManager.addActivity(activity)

    fun removeActivity(activity: Activity) = AppManager.removeActivity(activity)

    /** Finishes every open activity of the given class. */
    fun finishActivity(cls: Class<*>) {
        for (activity in ArrayList(AppManager.activityStack)) {
            if (activity.javaClass != cls) continue
            AppManager.removeActivity(activity)
            activity.finish()
        }
    }

    fun exitApp() = AppManager.appExit()

    /** True when the activity on top has the given local class name. */
    fun isForeground(context: Context, localClassName: String): Boolean =
        AppManager.currentActivity()?.localClassName == localClassName
}
