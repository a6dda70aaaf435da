package com.zalravia.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the app store page of this app, or the QQ app to join a group. */
object GoMarketUtil {

    fun goMarktUpdate(activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("未安装应用市场")
        }
    }

    /** Joins the QQ group by its key (sign); false when QQ is not installed. */
    fun joinQQGroup(qq: String?, sign: String?, activity: Activity): Boolean {
        val intent = Intent()
        intent.data = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + (sign ?: "")
        )
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtils.showShort("未安装QQ或版本不支持")
            false
        }
    }
}
