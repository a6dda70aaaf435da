/*
 * Helpers for sharing. They copy text to the clipboard with a toast, share video, web pages and
 * images through WechatUtil, build share links that carry the stored "user_no" value, and open a
 * group-join intent. Each share call first checks WechatUtil.getWxApi().isWXAppInstalled and shows
 * a toast instead of sharing when it is false. The link builders pick one of two hosts with
 * AppUtil.isProductionEnvironment.
 */
package com.zalravia.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue

object ShareUtil {
    /**
     * 复制到剪贴板
     */
    fun copyToClipboard(text: String) {
        //获取剪贴板管理器：
        val cmb =
            CommonApplication.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held; "text" is only the clip's label.
        cmb.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.showShort("已复制到剪贴板")
    }

    /**
     * 分享视屏到微信
     */
    fun shareVideo(shareUrl: String, cover: String, title: String, description: String, shareType: Int) {
        if (!WechatUtil.getWxApi().isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }
        WechatUtil.shareVideo(shareUrl, cover, title, description, shareType)
    }

    /**
     * 分享网页到微信
     */
    fun shareWeb(shareUrl: String, cover: String, title: String, description: String, shareType: Int) {
        if (!WechatUtil.getWxApi().isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }

        WechatUtil.shareWeb(shareUrl, cover, title, description, shareType)
    }

    /**
     * 分享图片到微信
     */
    fun shareImage(cover: String, shareType: Int) {
        if (!WechatUtil.getWxApi().isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }
        WechatUtil.shareImage(cover, shareType)
    }
    fun shareImage(bitmap: Bitmap, shareType: Int) {
        if (!WechatUtil.getWxApi().isWXAppInstalled) {
            ToastUtils.showShort("未安装微信")
            return
        }
        WechatUtil.shareImage(bitmap, shareType)
    }

    /**
     * 获取分享视频的链接
     */
    fun getShareVideoUrl(vid: String): String {
        // The user number is read on every call, so a change of user shows up in the next link.
        return if (AppUtil.isProductionEnvironment()) {
            "https://one.videoshare.example/web/#/one/share/video?vid=$vid&userNo=${
                XKeyValue.getString("user_no")
            }"
        } else {
            //测试页面跳转
            "https://s4.videoshare.example/web/#/one/share/video?vid=$vid&userNo=${
                XKeyValue.getString("user_no")
            }"
        }
    }

    /**
     * 获取分享长视频的链接
     */
    fun getShareLongVideoUrl(lid: String): String {
        return if (AppUtil.isProductionEnvironment()) {
            "https://one.videoshare.example/web/#/one/share/lvideo?lid=$lid&userNo=${
                XKeyValue.getString("user_no")
            }"
        } else {
            //测试页面跳转
            "https://s4.videoshare.example/web/#/one/share/lvideo?lid=$lid&userNo=${
                XKeyValue.getString("user_no")
            }"
        }
    }

    /** Read as a property by Kotlin callers. */
    val shareInviteFriendsUrl: String
        @JvmName("shareInviteFriendsUrlProperty") get() = getShareInviteFriendsUrl()

    /**
     * 获取分享邀请朋友的链接
     */
    fun getShareInviteFriendsUrl(): String {
        // Adds the app version code from AndroidUtils as the build parameter, with no environment
        // switch.
        return "https://share.videoshare.example/class/#/one/invite?userNo=${
            XKeyValue.getString("user_no")
        }&build=${
            AndroidUtils.getVersionCode(CommonApplication.getApplicationContext())
        }"
    }
    /**
     * 跳转到QQ加群，并把群号复制到剪贴板
     */
    fun joinToQQ(key: String, group: String) {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // The group number is copied before the launch, so it stays on the clipboard even if the
        // launch fails.
        copyToClipboard(group)
        try {
            // With no current activity, the ?. call skips the launch and shows no toast. A launch
            // that throws, such as when no app handles the URI, shows the toast.
            AppManager.currentActivity()?.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort("未安装手Q或安装的版本不支持")
        }
    }
}
