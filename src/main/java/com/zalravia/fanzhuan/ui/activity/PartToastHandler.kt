/*
 * Displays any string it receives as a toast over the given activity.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.util.showToast

class PartToastHandler(val activity: FlipMajorPartListActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        showToast(activity, it)
    }

}
