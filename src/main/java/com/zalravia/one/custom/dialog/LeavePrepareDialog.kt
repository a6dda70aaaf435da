/*
 * Confirmation dialog for leaving the arena prepare screen: the confirm row calls
 * ArenaPrepareActivity.leaveRoom() and the cancel row dismisses the dialog.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogLeavePrepareBinding
import com.zalravia.one.module.arena.arenaprepare.ArenaPrepareActivity

class LeavePrepareDialog(private val activity: ArenaPrepareActivity) :
    BaseDialog<DialogLeavePrepareBinding>(activity) {

    override fun initView() {
        // Confirm does not call dismiss() here; only the cancel row closes the dialog from this
        // class.
        viewBinding.rlSure.onSingleClick {
            activity.leaveRoom()
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }




    /**
     * Inflates into the window's content view and attaches to it.
     */
    override fun setViewBinding(): DialogLeavePrepareBinding {
        return DialogLeavePrepareBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

}
