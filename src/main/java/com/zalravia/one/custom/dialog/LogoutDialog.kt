/*
 * Shows a two-button dialog over ProfileActivity, built from DialogLogoutBinding; in this code
 * both confirm and cancel only dismiss it.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogLogoutBinding
import com.zalravia.one.module.profile.ProfileActivity

/**
 * 退出登录
 */
class LogoutDialog(private val activity: ProfileActivity): BaseDialog<DialogLogoutBinding>(activity) {

    override fun initView() {
        viewBinding.rlConfirm.onSingleClick {
            dismiss()
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }

    /**
     * The parent is the window's content view, found through safe calls, so it is null if there is
     * no window yet.
     */
    override fun setViewBinding() = DialogLogoutBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
}
