/*
 * Starts the page download for one fixed part key when invoked.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.library_model.bean.PartInfoBean
import com.zalravia.library_model.bean.PartKeyBean

class PartDownloadAction(
    private val activity: FlipMajorPartListActivity,
    private val obj: PartInfoBean?,
    private val partKeyBean: PartKeyBean
) : () -> Unit {

    override fun invoke() {
        // Throws if obj is null.
        activity.starDownLoadPage(obj!!, partKeyBean)
    }
}
