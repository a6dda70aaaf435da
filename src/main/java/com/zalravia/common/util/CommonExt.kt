package com.zalravia.common.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qmuiteam.qmui.layout.IQMUILayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.math.BigDecimal
import java.math.RoundingMode
import com.vo.common.util.AUTHARITYNAME as voAuthorityName
import com.vo.common.util.getAppCacheDir as voGetAppCacheDir
import com.vo.common.util.isMobileNO as voIsMobileNO
import com.vo.common.util.parseDouble as voParseDouble
import com.vo.common.util.parseFloat as voParseFloat
import com.vo.common.util.parseInt as voParseInt

// Helpers of the common half; those that stand in com.vo.common.util read through them.

/** The FileProvider authority of the app. */
fun AUTHARITYNAME(context: Context): String = context.voAuthorityName()

fun isMobileNO(mobile: String): Boolean = mobile.voIsMobileNO()

fun String.parseDouble(): Double = voParseDouble()

fun String.parseFloat(): Float = voParseFloat()

fun String.parseInt(): Int = voParseInt()

fun Context.getAppCacheDir(): String = voGetAppCacheDir(this)

/** The read/write storage permissions (rAndwPerms) as a list to request. */
fun getRAndwPerms(): ArrayList<String> = rAndwPerms

fun showRequestReadAndWritePermissionDialog(
    activity: FragmentActivity,
    agreeFunc: () -> Unit,
    disagreeFunc: (msg: String) -> Unit
) = activity.showRequestReadAndWritePermissionDialog(agreeFunc, disagreeFunc)

/** A count, in units of ten thousand ("1.2万") from 10000 on. */
fun paseTenThousand(count: Int): String = paseTenThousand(count.toLong())

fun paseTenThousand(count: Long): String =
    if (count < 10000) count.toString()
    else BigDecimal(count).divide(BigDecimal(10000), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万"

/** Round corners (dp), shadow elevation (dp) and shadow alpha of a QMUI layout. */
fun IQMUILayout.initRadiusAndShadow(radiusDp: Int, elevationDp: Int, alpha: Float) {
    val context = (this as View).context
    setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, radiusDp), QMUIDisplayHelper.dp2px(context, elevationDp), alpha)
}

/**
 * Makes a ViewPager2 less eager to take horizontal swipes (its touch slop times the factor), so
 * lists inside its pages scroll first.
 */
fun ViewPager2.horizontalSwipeSensitive(factor: Int = 3) {
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * factor)
    } catch (e: Exception) {
        LogUtil.e("horizontalSwipeSensitive: " + e.message)
    }
}

fun horizontalSwipeSensitive(viewPager: ViewPager2) = viewPager.horizontalSwipeSensitive()

/**
 * Adds texts to the TextView, each in its colour (a colour resource) and, with a click, clickable
 * (the click gets the text's index). append false replaces the current text.
 */
fun TextView.addSpans(
    texts: MutableList<String>,
    colors: MutableList<Int>,
    append: Boolean,
    click: ((Int) -> Unit)? = null
) {
    if (!append) text = ""
    texts.forEachIndexed { index, piece ->
        val span = SpannableString(piece)
        val color = colors.getOrNull(index)?.let { ContextCompat.getColor(context, it) } ?: currentTextColor
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                click?.invoke(index)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, 0, piece.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append(span)
    }
    if (click != null) {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}
