/*
 * Offers two practice modes, read-follow and intensive listening. Each routes to a scheme URI that
 * carries the video info string and, if given, the subtitle message as JSON, then closes the
 * dialog. Repeat taps within 1000 ms are ignored.
 */
package com.zalravia.longvideo.dialog

import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.GsonUtils
import com.zalravia.longvideo.databinding.DialogPracticeBinding

/**
 * 精听、跟读弹窗
 */
class PracticeDialog constructor(
    private val activity: AppCompatActivity,
    private val videoInfo: String,
    private val lrcMessage: LrcBean.MessageBean? = null
) : BaseDialog<DialogPracticeBinding>(activity) {

    override fun initView() {

        viewBinding.ivReadFlow.onSingleClick(1000, false) {
            jumpReadFollow()
        }

        viewBinding.ivIntensiveListening.onSingleClick(1000, false) {
            jumpIntensiveListening()
        }

    }

    private fun jumpReadFollow() {
        RouteFactory.goPageWithScheme(
            "one:///longVideo/readFollow" + "?videoInfo=" + Uri.encode(videoInfo) + "&srtInfo=" + Uri.encode(if (lrcMessage == null) "" else GsonUtils.toJson(lrcMessage))
        )
        dismiss()
    }

    private fun jumpIntensiveListening() {
        // Uses the same query layout as jumpReadFollow; only the path differs.
        RouteFactory.goPageWithScheme(
            "one:///longVideo/intensiveListening" + "?videoInfo=" + Uri.encode(videoInfo) + "&srtInfo=" + Uri.encode(if (lrcMessage == null) "" else GsonUtils.toJson(lrcMessage))
        )
        dismiss()
    }

    override fun setViewBinding(): DialogPracticeBinding {
        return DialogPracticeBinding.inflate(layoutInflater, window?.decorView?.findViewById<ViewGroup>(android.R.id.content), true)
    }
}
