/*
 * The send-code button of the flip phone log-in: start() disables it and counts 60 seconds down
 * in its text ("59s" ...); at the end it is enabled again with its label back.
 */
package com.zalravia.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null
    private var label: CharSequence = ""

    fun start() {
        if (timer == null) label = text
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                timer = null
                text = label
                isEnabled = true
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.let {
            it.cancel()
            timer = null
            text = label
            isEnabled = true
        }
        super.onDetachedFromWindow()
    }
}
