package com.zalravia.common.util

import android.app.Activity
import java.util.Stack

/** Stack of the open activities (both halves register here through their base activities). */
object AppManager {

    internal val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /** The activity added last, null when none is open. */
    fun currentActivity(): Activity? = if (activityStack.isEmpty()) null else activityStack.lastElement()

    fun finishAllActivity() {
        for (activity in ArrayList(activityStack)) {
            if (!activity.isFinishing) activity.finish()
        }
        activityStack.clear()
    }

    fun appExit() {
        finishAllActivity()
    }
}
