package com.zalravia.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.TimeZone
import kotlin.math.sqrt

/** App and device facts sent with requests and used for layout choices. */
object DeviceUtil {

    fun getVersionCode(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getApplicationId(context: Context): String = context.packageName

    /** A meta-data value of the application from the manifest, null when absent. */
    fun getAppMetaData(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun getBuildVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getPhoneModel(): String = Build.MODEL ?: ""

    fun getPhoneBrand(): String = Build.BRAND ?: ""

    fun getCurrentTimeZone(): String = TimeZone.getDefault().id

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The WeChat app id from the manifest meta-data WECHAT_APPID. */
    fun getWechatID(context: Context): String = getAppMetaData(context, "WECHAT_APPID") ?: ""

    /** A tablet by configuration (large screen layout). */
    fun isPad(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    /** A tablet by configuration and by a physical diagonal of 7 inches or more. */
    fun isRealPad(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val x = metrics.widthPixels / metrics.xdpi
        val y = metrics.heightPixels / metrics.ydpi
        return isPad(context) && sqrt((x * x + y * y).toDouble()) >= 7.0
    }
}
