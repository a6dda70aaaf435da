/*
 * Right-side share panel with a copy-link button and two share targets. The link button copies
 * shareUrl to the clipboard. The other two call share with a target code and close the panel.
 * share picks ShareUtil's video, web or image method from shareContentType.
 */
package com.zalravia.longvideo.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.ShareUtil
import com.zalravia.longvideo.databinding.DialogShareInformationBinding

/**
 * 分享信息弹窗
 */
class ShareInformationDialog(
    activity: AppCompatActivity,
    private val shareUrl: String,
    private val cover: String,
    private val title: String,
    private val description: String,
    private val shareContentType: Int,
    theme: Int
) :
    BaseDialog<DialogShareInformationBinding>(
        activity,
        theme,
        Gravity.END,
        screenFlag = BaseDialog.SCREEN_VERTICAL_FULLSCREEN,
        animType = AnimInType.RIGHT.type
    ) {

    override fun initView() {
        viewBinding.ivLink.onSingleClick(500, false) {
            ShareUtil.copyToClipboard(shareUrl)
            dismiss()
        }

        viewBinding.ivFriends.onSingleClick(500, false) {
            // ivFriends passes target code 2 and ivWechat passes 1; ShareUtil receives the code as
            // shareType.
            share(2)
            dismiss()
        }

        viewBinding.ivWechat.onSingleClick(500, false) {
            share(1)
            dismiss()
        }
    }

    // shareContentType: 97 video, 98 web page, 99 image
    private fun share(shareType: Int) {
        // A shareContentType other than 97, 98 or 99 matches no branch, so nothing is shared, yet
        // the caller still dismisses the panel.
        when(shareContentType) {
            97 -> ShareUtil.shareVideo(shareUrl, cover, title, description, shareType)
            98 -> ShareUtil.shareWeb(shareUrl, cover, title, description, shareType)
            // Image sharing uses only cover; shareUrl, title and description are not passed.
            99 -> ShareUtil.shareImage(cover, shareType)
        }
    }

    override fun setViewBinding(): DialogShareInformationBinding {
        return DialogShareInformationBinding.inflate(layoutInflater, window?.decorView?.findViewById<ViewGroup>(android.R.id.content), true)
    }
}
