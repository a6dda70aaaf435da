/*
 * Shows a non-cancelable warning with the text it is given. Its only exit is the confirm row,
 * which sets isLeave on the activity and then finishes the activity.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogArenaPrepareWarnBinding
import com.zalravia.one.module.arena.arenaprepare.ArenaPrepareActivity

class ArenaPrepareWarnDialog(private val activity: ArenaPrepareActivity, private val warnText: String) : BaseDialog<DialogArenaPrepareWarnBinding>(activity, isCanceledOnTouchOutside = false) {
    override fun setViewBinding(): DialogArenaPrepareWarnBinding {
        return DialogArenaPrepareWarnBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

    override fun initView() {
        viewBinding.tvPrepareWarn.text = warnText
        viewBinding.rlSure.onSingleClick {
            // Set before finish() so that the activity already has the leave flag when it begins
            // to close.
            activity.isLeave = true
            activity.finish()
        }
    }
}
