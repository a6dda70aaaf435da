/*
 * A stateless callback that stores a ReportTimesInfo's remainTime as an Int under the "times" key
 * in XKeyValue.
 */
package com.zalravia.longvideo.ui.collection.synonym

import com.zalravia.common.persistence.XKeyValue
import com.zalravia.library_model.bean.ReportTimesInfo

internal object SaveRemainTimesAction : Function1<ReportTimesInfo, Unit> {
    override fun invoke(info: ReportTimesInfo) {
        XKeyValue.putInt("times", info.remainTime)
    }
}
