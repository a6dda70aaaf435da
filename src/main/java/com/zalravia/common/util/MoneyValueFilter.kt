/*
 * Filters what is typed into a money field. The DigitsKeyListener parent first drops anything but
 * digits and a point. This filter then adds rules for a leading point, a lone zero and the number
 * of decimal places set by setDigits, which returns the filter for chaining.
 */
package com.zalravia.common.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * 限制输入可用数字、小数点
 */
class MoneyValueFilter : DigitsKeyListener(false, true) {
    private var digits = 2

    /**
     * 设置小数位数，默认两位
     *
     * @param d 小数位数
     * @return this
     */
    fun setDigits(d: Int): MoneyValueFilter {
        digits = d
        return this
    }

    override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int,
): CharSequence? {
        var source = source
        var start = start
        var end = end
        val out =
            super.filter(source, start, end, dest, dstart, dend) //先按照DigitsKeyListener的限定过滤一遍
        if (out != null) {
            // A non-null result from the parent replaces the source, so the checks below index it
            // from 0.
            source = out
            start = 0
            end = out!!.length
        }
        val len =
            end - start //过滤后end已经变了，所以要重新计算
        if (len == 0) { //这里是为了删除使用的
            return source
        }
        if (source.toString() == "." && dstart == 0) {
            return "0."
        }
        // While the field holds only "0", anything but a point is rejected, so "05" cannot be
        // formed.
        if (source.toString() != "." && dest.toString() == "0") {
            return ""
        }
        val dlen = dest.length
        //这里判断在插入位置dstart之前的“已输入的字符”中是否有"."
        //如果有，则限制小数点后的位数不能超过digits
        for (i in 0 until dstart) {
            if (dest[i] == '.') {
                //已经存在小数点
                return if (dlen - (i + 1) + len > digits) {
                    ""
                } else {
                    SpannableStringBuilder(source, start, end)
                }
            }
        }
        //上面判断了已输入的小数点的位置，现在判断要输入的内容中是否有小数点
        //如果有，判断输入完成后小数点后的位数是否会超过digits
        for (i in start until end) {
            if (source[i] == '.') {
                // Inserting "." after the "1" of "1234" gives 4 - 1 + 0 = 3 decimals, so it is
                // rejected.
                if (dlen - dend + (end - (i + 1)) > digits) {
                    return ""
                }
                break
            }
        }
        return SpannableStringBuilder(source, start, end)
    }

    companion object {
        private const val TAG = "MoneyValueFilter"
    }
}
