package com.zalravia.one.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils

object JumpUtil {
    fun launchAppDetail(context: Context, appPkg: String) {
        try {
            // An empty package name returns at once, so no store page is opened and nothing is
            // logged.
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                val brand = Build.BRAND
                if (brand != null) {
                    // 品牌名不区分大小写匹配
                    when {
                        // Every branch follows one pattern: if the brand's store package is
                        // installed, the shared intent is restricted to it, else the generic
                        // market intent is used. For example, BRAND "redmi" matches
                        // case-insensitively and targets com.xiaomi.market when that package is
                        // present.
                        brand.equals("XIAOMI", true) || brand.equals("Redmi", true) -> if (isAvailable(context, "com.xiaomi.market")) {
                            jumpBrandAppStore(context, intent, "com.xiaomi.market")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("HUAWEI", true) || brand.equals("HONOR", true) -> if (isAvailable(context, "com.huawei.appmarket")) {
                            jumpBrandAppStore(context, intent, "com.huawei.appmarket")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("OPPO", true) -> if (isAvailable(context, "com.oppo.market")) {
                            jumpBrandAppStore(context, intent, "com.oppo.market")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("VIVO", true) -> if (isAvailable(context, "com.bbk.appstore")) {
                            jumpBrandAppStore(context, intent, "com.bbk.appstore")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("MEIZU", true) -> if (isAvailable(context, "com.meizu.mstore")) {
                            jumpBrandAppStore(context, intent, "com.meizu.mstore")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("LENOVO", true) -> if (isAvailable(context, "com.lenovo.leos.appstore")) {
                            jumpBrandAppStore(context, intent, "com.lenovo.leos.appstore")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("ZTE", true) -> if (isAvailable(context, "zte.com.market")) {
                            jumpBrandAppStore(context, intent, "zte.com.market")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("NUBIA", true) -> if (isAvailable(context, "com.nubia.neostore")) {
                            jumpBrandAppStore(context, intent, "com.nubia.neostore")
                        } else jumpDefaultMarket(context, appPkg)
                        brand.equals("SONY", true) -> if (isAvailable(context, "com.android.vending")) {
                            jumpBrandAppStore(context, intent, "com.android.vending")
                        } else jumpDefaultMarket(context, appPkg)
                        else -> jumpDefaultMarket(context, appPkg)
                    }
                }
            } else jumpDefaultMarket(context, appPkg)
        } catch (e: Exception) {
            e.printStackTrace()
            // This call has its own try, so an exception it throws, such as no activity
            // handling the market link, is logged and not passed to the caller of launchAppDetail.
            try {
                jumpDefaultMarket(context, appPkg)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * 跳转到品牌应用商店
     *
     * @param context   context
     * @param intent    intent
     * @param storePkg  应用市场包名
     */
    fun jumpBrandAppStore(context: Context, intent: Intent, storePkg: String) {
        // setPackage changes the caller's intent in place, limiting resolution to activities in
        // storePkg so no app chooser is shown.
        intent.setPackage(storePkg)
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // context, where starting without it can throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 跳转到默认应用商店
     *
     * @param context context
     * @param appPkg  包名
     */
    fun jumpDefaultMarket(context: Context, appPkg: String) {
        val uri = Uri.parse("market://details?id=$appPkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 应用是否可用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 是否可用
     */
    fun isAvailable(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // Collects the names of all installed packages visible to this app; the result is true
        // only when packageName matches one of them exactly.
        val packageInfos = packageManager.getInstalledPackages(0)
        val packageNames: MutableList<String> = ArrayList()
        for (i in packageInfos.indices) {
            val packName = packageInfos[i].packageName
            packageNames.add(packName)
        }
        return packageNames.contains(packageName)
    }
}
