/*
 * Shows a right-side panel on the learning screen with two actions, feedback and share. Each
 * action opens another dialog for the current video and then closes this one. A null videoInfo
 * falls back to empty strings for the vid, cover and English text. Taps within 500 ms of the last
 * one are ignored.
 */
package com.zalravia.longvideo.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.R
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.ShareUtil
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.databinding.DialogLearningSettingBinding

/**
 * 学习界面的功能设置弹窗，包括反馈和分享。
 */
class LearningSettingDialog(
    val activity: AppCompatActivity,
    val videoInfo: VideoInfo?, theme: Int
) : BaseDialog<DialogLearningSettingBinding>(
    activity,
    theme,
    Gravity.END,
    screenFlag = BaseDialog.SCREEN_VERTICAL_FULLSCREEN,
    animType = AnimInType.RIGHT.type
) {

    override fun initView() {

        viewBinding.llLearningFeedback.onSingleClick(500, false) {
            FeedbackDialog(activity, videoInfo?.vid ?: "", R.style.FullScreenTransparentDialogStyle).show()
            dismiss()
        }

        // The link comes from ShareUtil using the vid, the title is a fixed prompt line, and the
        // description is the video's English text.
        viewBinding.llLearningShare.onSingleClick(500, false) {
            // 98: share as web page
            ShareInformationDialog(activity, ShareUtil.getShareVideoUrl(videoInfo?.vid ?: ""),
                videoInfo?.cover ?: "", "发现一个有趣的英语视频，你能看懂吗？", videoInfo?.entext ?: "",
                98, R.style.FullScreenDialogStyle).show()
            // The share panel is shown before this panel is dismissed.
            dismiss()
        }

    }

    override fun setViewBinding(): DialogLearningSettingBinding {
        return DialogLearningSettingBinding.inflate(layoutInflater, window?.decorView?.findViewById<ViewGroup>(android.R.id.content), true)
    }
}
