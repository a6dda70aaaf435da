/*
 * Reuses the dialog_course_finish layout with its own title, puts a plus sign before
 * finishUnitData.coin, hides the tip line and closes on the OK button.
 */
package com.zalravia.kidcourse.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zalravia.kidcourse.R
import com.zalravia.library_model.bean.FinishUnitData

/** Shown when an exercise unit is finished: the coins its answers earned. */
class CourseTopicFinishDialog(
    private val activity: Activity,
    private val finishUnitData: FinishUnitData
) : Dialog(activity, R.style.FullScreenDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_finish)
        findViewById<AppCompatTextView>(R.id.tv_finish_title).text = "恭喜完成本节练习"
        findViewById<AppCompatTextView>(R.id.tv_finish_coin).text = "+${finishUnitData.coin}"
        // The tip view is only hidden here; its text is never set in this dialog.
        findViewById<View>(R.id.tv_finish_tip).visibility = View.GONE
        findViewById<View>(R.id.btn_finish_ok).setOnClickListener { dismiss() }
    }
}
