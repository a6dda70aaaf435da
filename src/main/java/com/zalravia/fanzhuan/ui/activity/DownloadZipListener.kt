/*
 * Handles the end of an unzip by recording the outcome and reporting it to the waiting Rx stream.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.util.ZipUtil
import io.reactivex.ObservableEmitter

class DownloadZipListener(
    private val activity: FlipMajorPartListActivity,
    private val parentPath: String,
    private val savePath: String,
    private val emitter: ObservableEmitter<Int>
) : ZipUtil.ZipListen {


    override fun zipSuccess() {
        // A true result saves record state 2 and emits 1; a false result saves state 1 and emits
        // 2.
        if (activity.downloadVideoResource(parentPath, 1)) {
            activity.saveDownloadRecord(savePath,parentPath, 2)
            emitter.onNext(1)
        } else {
            activity.saveDownloadRecord(savePath,parentPath, 1)
            emitter.onNext(2)
        }

    }

    override fun Error(msg: String?) {
        emitter.onError(Throwable(msg ?: "解压失败"))
    }
}
