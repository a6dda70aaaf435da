/*
 * Starts the page download for the first key of the head part.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.library_model.bean.PartInfoBean
import com.zalravia.library_model.bean.PartKeyBean

class HeadPartDownloadAction(val activity: FlipMajorPartListActivity, val obj: PartInfoBean?): () -> Unit {
    override fun invoke() {
        activity.mHeadPartKeyPosition = 0
        // Needs a non-null obj with at least one key, otherwise this throws.
        val partKeyBean = obj?.partKeyList?.get(activity.mHeadPartKeyPosition)
        activity.starDownLoadPage(obj!!, partKeyBean!!)

    }
}
