/*
 * Shows each received message string as a toast on the activity.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.util.showToast

class HeadPartToastHandler(val activity: FlipMajorPartListActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        showToast(activity, it)
    }

}
