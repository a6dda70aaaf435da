/*
 * Bottom-anchored dialog tied to SpokenAnswerActivity. The continue button calls the activity's
 * notAnswerSpoken, then the caller's close callback, and closes last. The close control only
 * dismisses. Repeat taps within 1000 ms are ignored.
 */
package com.zalravia.longvideo.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.StyleRes
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.R
import com.zalravia.common.base.BaseDialog
import com.zalravia.longvideo.databinding.DialogNotAnswerSpokenBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity

class NotAnswerSpokenDialog constructor(
    private val activity: SpokenAnswerActivity,
    private val close: () -> Unit,
    @StyleRes theme: Int = R.style.FullScreenTransparentDialogStyle
) : BaseDialog<DialogNotAnswerSpokenBinding>(activity,
        theme,
        Gravity.BOTTOM,
        2,
        AnimInType.BOTTOM.type,
        false) {

    override fun initView() {
        viewBinding.tvContinue.onSingleClick(1000, false) {
            // The activity is told first, so its state is updated before the caller's callback
            // runs.
            activity.notAnswerSpoken()
            close()
            dismiss()
        }
        viewBinding.rlClose.onSingleClick(1000, false) {
            dismiss()
        }
    }

    override fun setViewBinding(): DialogNotAnswerSpokenBinding {
        return DialogNotAnswerSpokenBinding.inflate(layoutInflater, window?.decorView?.findViewById<ViewGroup>(android.R.id.content), true)
    }
}
