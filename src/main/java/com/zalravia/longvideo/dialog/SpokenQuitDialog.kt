/*
 * Asks whether to leave the current activity: the quit label finishes the activity and closes the
 * dialog, while the continue label only closes it.
 */
package com.zalravia.longvideo.dialog

import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.longvideo.databinding.DialogSpokenQuitBinding

class SpokenQuitDialog(
    private val activity: AppCompatActivity,
    theme:Int
):BaseDialog<DialogSpokenQuitBinding>(activity,theme) {

    override fun initView() {
        // Each label ignores repeat taps within 2000 ms, so a double tap cannot call finish twice.
        viewBinding.tvQuit.onSingleClick(2000, false){
            activity.finish()
            dismiss()
        }
        viewBinding.tvContinue.onSingleClick(2000, false){
            dismiss()
        }
    }

    override fun setViewBinding(): DialogSpokenQuitBinding {
        return DialogSpokenQuitBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

}
