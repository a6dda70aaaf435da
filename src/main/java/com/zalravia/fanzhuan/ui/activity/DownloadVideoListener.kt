/*
 * Counts finished video downloads on the activity and, once the expected number is reached, saves
 * the offline and download records; a failure cancels the work and tells the user.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Context
import com.zalravia.common.util.DownloadUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.NetworkUtils
import com.zalravia.common.util.showToast
import com.zalravia.library_model.db.UnitCourseDownloadResource
import java.io.File

class DownloadVideoListener(
        private val tempPath: String,
        private val savePath: String,
        private val activity: FlipMajorPartListActivity,
        private val videoCounts: Int,
        private val context: Context
) : DownloadUtil.OnDownloadListener {

    override fun onDownloadSuccess(file: File) {
        FileUtil.renameFiles(tempPath, savePath)
        activity.downloadVideoCount++

        if (activity.downloadVideoCount == videoCounts) {
            activity.saveOffLineRecord()
            activity.apply {
                UnitCourseDownloadResource().downloadVideoState = 1//标记视频资源下载完毕
                activity.updateDownloadRecord()
            }
        }

    }

    override fun onDownloadFailed(e: Exception) {
        activity.deleteResourceFile()
        // Cancels the activity's current subscription if it is still active.
        activity.disposable?.let {
            if (!it.isDisposed) it.dispose()
        }

        // Toasts are shown on the UI thread, and the message depends on whether the network is
        // connected.
        activity.runOnUiThread {
            if (!NetworkUtils.isConnected(context)) {
                showToast(activity, "当前无网络，无法下载")
            } else {
                showToast(activity, "下载失败")
            }
        }
    }

    override fun onDownloading(progress: Int) {
    }
}
