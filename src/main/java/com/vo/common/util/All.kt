/*
 * Top-level helpers for string checks and conversions, app version lookups through
 * BaseApplication, a compact count formatter and ViewPager2 binders. The four parse functions
 * depend on isNumeric, so text it rejects becomes zero. The version readers catch every exception
 * and fall back to an empty string or 0. Both bindFragment overloads set the same offscreen limit
 * and differ only in how a position maps to a fragment.
 */
package com.vo.common.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.vo.common.BaseApplication
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

//默认用户
const val CUSTOMER = "customer"
//会员用户
const val CREDIT_CUSTOMER = "credit_customer"



/**
 * 按当前字符串作为格式返回当前时间
 */
fun String.getCurrentDateTime(): String {
    // The receiver is the SimpleDateFormat pattern, so "yyyy-MM-dd".getCurrentDateTime() gives
    // today's date, and a malformed pattern makes the constructor throw.
    val currentTime = System.currentTimeMillis()
    val format = SimpleDateFormat(this, Locale.CHINA)
    return format.format(currentTime).toString()
}

/**
 * 性别转中文
 */
fun String.getSexStr(): String {
    // Only the exact string "1" maps to 男; empty or any other text maps to 女.
    return if ("1" == this) "男" else "女"
}

/**
 * 性别转中文
 */
fun Int.getSexStr(): String {
    return if (this == 1) "男" else "女"
}

/**
 * 是否debug
 */
fun isDebug(): Boolean = false

/**
 * AUTHORITY
 */
fun Context.AUTHARITYNAME(): String {
    return this.packageName + ".fileProvider"
}

fun getAuthArityName(context: Context): String {
    return context.packageName + ".fileProvider"
}

/**
 * 判断身份证号
 */
fun String.checkIdCard(): Boolean {
    // Requires exactly 18 characters: 17 digits, then one final character from the class, where a
    // lowercase x is rejected.
    val regex = "^\\d{17}[\\d|X]$"
    return Pattern.compile(regex).matcher(this).matches()
}

/**
 * 判断手机号
 */
fun String.isMobileNO(): Boolean {
    // Accepts 11 digits starting with 1, and the lookahead rejects the one value made of eleven
    // 1s.
    val regex = "^(?!1{11})1[0-9]{10}$"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    return matcher.matches()
}

/** The extension form ModifyTelDialog calls: the same rule as isMobileNO. */
fun String.isMobile(): Boolean = isMobileNO()

/**
 * 判断邮箱
 */
fun String.checkEmailAddress(): Boolean {
    val regex = "^([a-zA-Z0-9_\\-]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    return matcher.matches()
}


/**
 * 字符串转Long
 */
fun String.parseLong(): Long {
    // isNumeric rejects "0", negatives and exponents, so those all return 0 here just like empty
    // text. A fraction it accepts is dropped: "3.5" gives 3.
    if ("" == this || !this.isNumeric()) {
        return 0
    }
    return this.substringBefore('.').toLong()
}

/**
 * 字符串转Double
 */
fun String.parseDouble(): Double {
    if ("" == this || !this.isNumeric()) {
        return 0.0
    }
    return this.toDouble()
}

/**
 * 字符串转Float
 */
fun String.parseFloat(): Float {
    if ("" == this || !this.isNumeric()) {
        return 0.0f
    }
    return this.toFloat()
}

/**
 * 字符串转化为int
 */
fun String.parseInt(): Int {
    if ("" == this || !this.isNumeric()) {
        return 0
    }
    return this.substringBefore('.').toInt()
}

/***
 * 判断是否是数字
 */
fun String.isNumeric(): Boolean {
    //正则表达式：验证浮点数
    val regex = "^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$"
    // Accepts unsigned decimals with at least one nonzero digit: "12" and "5.0" pass, while "0",
    // "0.0", ".5", "3." and "-1" fail.
    return Pattern.compile(regex).matcher(this).matches()
}

fun filterEmoji(source: String): String {
    var source = source
    val emoji =
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\ue000-\uf8ff]"
    val emojiPattern =
        Pattern.compile(emoji, Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    val emojiMatcher = emojiPattern.matcher(source)
    // find() only decides whether replaceAll is needed, and text with no match is returned
    // unchanged.
    if (emojiMatcher.find()) {
        source = emojiMatcher.replaceAll("")
        return source
    }
    return source
}

/**
 * 获取版本号名称
 */
fun getPackageName(): String {
    // Returns versionName, the same as getVersionName, and any failure of the package lookup
    // yields an empty string.
    return try {
        BaseApplication.getInstance().packageManager
            .getPackageInfo(BaseApplication.getInstance().packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * 获取版本号名称
 */
fun getVersionName(): String {
    return try {
        BaseApplication.getInstance().packageManager
            .getPackageInfo(BaseApplication.getInstance().packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * 获取版本号(内部识别号)
 */
fun getVersionCode(): Int {
    return try {
        BaseApplication.getInstance().packageManager
            .getPackageInfo(BaseApplication.getInstance().packageName, 0).versionCode
    } catch (e: Exception) {
        0
    }
}

 fun Int.paseTenThousand(): String {
    val df = DecimalFormat("0.0")//格式化小数，不足的补0
    // At or above 10000 the value is divided by 10000 and shown with one decimal plus w, so 12345
    // gives 1.2w and 10000 gives 1.0w; smaller values print as plain integers.
    return if (this >= 10000) {
        "${df.format(this.toFloat() / 10000)}w"
    } else {
       "${this}"
    }
}


/**
 * A limit of size minus one keeps every other page attached, so 3 fragments give a limit of 2, and
 * a single fragment falls back to the default.
 */
fun ViewPager2.bindFragment(
    fm: FragmentManager, lifecycle: Lifecycle,
    fragments: List<Fragment>
): ViewPager2 {

    // ViewPager2 只接受 >= 1 或 OFFSCREEN_PAGE_LIMIT_DEFAULT
    this.offscreenPageLimit =
        if (fragments.size > 1) fragments.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

    this.adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        // The caller's fragment instances are handed out directly, so the adapter never creates
        // new ones.
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}

/**
 * 按index从map中取fragment，index没有对应的fragment时抛出异常
 */
fun ViewPager2.bindFragment(
    fm: FragmentManager, lifecycle: Lifecycle,
    fragments: Map<Int, Fragment>
): ViewPager2 {

    // ViewPager2 只接受 >= 1 或 OFFSCREEN_PAGE_LIMIT_DEFAULT
    this.offscreenPageLimit =
        if (fragments.size > 1) fragments.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

    this.adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Positions run from 0 to size-1, so the map keys must be exactly that range; keys {0,
            // 2} make position 1 throw.
            return fragments[position]?:throw IllegalStateException("请确保fragments数据源和 viewpager2的index匹配设置")
        }
    }
    return this
}
