/*
 * Confirmation dialog for leaving an arena learning room: the confirm row calls
 * ArenaLearningActivity.leaveRoom() and the cancel row dismisses the dialog.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogLeaveRoomBinding
import com.zalravia.one.module.arena.arenalearning.ArenaLearningActivity

class LeaveRoomDialog(private val activity: ArenaLearningActivity) :
    BaseDialog<DialogLeaveRoomBinding>(activity) {

    override fun initView() {
        // This handler calls leaveRoom() without calling dismiss(), unlike the cancel row.
        viewBinding.rlSure.onSingleClick {
            activity.leaveRoom()
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }




    /**
     * Inflates into the window's content view with attachToRoot true, as the other dialogs here
     * do.
     */
    override fun setViewBinding(): DialogLeaveRoomBinding {
        return DialogLeaveRoomBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

}
