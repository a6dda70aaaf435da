/*
 * Reads the installed package's version code through the package manager.
 */
package com.zalravia.common.util

import android.content.Context

object AndroidUtils {
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
