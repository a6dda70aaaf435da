/*
 * Starts a recording for a web page request. It reads refText from the request data and names the
 * file after the current Unix seconds plus .mp3, storing the name on the activity. It then
 * registers the activity as a recording listener and lets RecordUtils continue.
 */
package com.zalravia.fanzhuan.ui.activity

import com.google.gson.JsonParser
import com.zalravia.common.record.TencentRecordInstance
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.fanzhuan.util.RecordUtils
import com.zalravia.library_model.bean.WebViewResponse

import java.util.Locale

/**
 * 开始录音
 **/
class StartRecordAction(private val webViewResponse: WebViewResponse, private val activity: FlipWebViewActivity): () -> Unit {


    override fun invoke() {

        val json = JsonParser.parseString(GsonUtils.toJson(webViewResponse.data))?.asJsonObject
        val refText = json?.get("refText")?.asString

        activity.recordFileName = String.format(
            Locale.CHINA,
            "%1\$s.mp3",
            System.currentTimeMillis() / 1000
        )
        TencentRecordInstance.getInstance(activity.lifecycle).addListener(activity)
        val appRecordDir = FileUtil.getAppRecordFileDir(activity)
        // The file name and listener are set before this point, but the recorder starts only when
        // refText was present.
        RecordUtils.startRecord(activity) {
            refText?.let {
                TencentRecordInstance.getInstance(activity.lifecycle).startRecord(
                    it,
                    activity.recordFileName, appRecordDir
                )
            }
        }
    }
}
