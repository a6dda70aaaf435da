/*
 * Asks whether to leave a collection: the quit button runs the caller's close callback and then
 * dismisses, while the continue button only dismisses. Both buttons ignore repeat taps within 2000
 * ms.
 */
package com.zalravia.longvideo.dialog

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.longvideo.databinding.DialogCollectionQuitBinding

/**
 * 退出合集dialog
 */
class CollectionQuitDialog constructor(
    activity: AppCompatActivity,
    private val close: () -> Unit,
    theme: Int
) :
    BaseDialog<DialogCollectionQuitBinding>(activity, theme) {
    override fun initView() {
        viewBinding.tvQuit.onSingleClick(2000, false) {
            // close() runs before dismiss(), so the caller acts while this dialog is still
            // showing.
            close()
            dismiss()
        }
        viewBinding.tvContinue.onSingleClick(2000, false) {
            dismiss()
        }
    }

    override fun setViewBinding(): DialogCollectionQuitBinding {
        // Passing true attaches the inflated layout to the window's content view.
        return DialogCollectionQuitBinding.inflate(layoutInflater, window?.decorView?.findViewById<ViewGroup>(android.R.id.content), true)
    }
}
