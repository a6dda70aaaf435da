package com.zalravia.kidcourse.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zalravia.kidcourse.R

/**
 * Shown when a unit video is finished: the coins earned. Type 1 is a video unit, type 2 a unit whose
 * note is still to be uploaded (the dialog reminds of it).
 */
class CourseFinishDialog(
    private val activity: Activity,
    private val coin: Int,
    private val type: Int
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_finish)
        findViewById<AppCompatTextView>(R.id.tv_finish_title).text = "恭喜完成本节课程"
        findViewById<AppCompatTextView>(R.id.tv_finish_coin).text = "+$coin"
        val tip = findViewById<AppCompatTextView>(R.id.tv_finish_tip)
        tip.text = "记得上传笔记哦～"
        tip.visibility = if (type == 2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btn_finish_ok).setOnClickListener { dismiss() }
    }
}
