/*
 * Callback that stores the reported remaining count under "times" and overwrites any earlier
 * value.
 */
package com.zalravia.longvideo.ui.collection.learning

import com.zalravia.common.persistence.XKeyValue
import com.zalravia.library_model.bean.ReportTimesInfo

object SaveRemainTimes : (ReportTimesInfo) -> Unit {

    override fun invoke(info: ReportTimesInfo) {
        XKeyValue.putInt("times", info.remainTime)
    }

}
