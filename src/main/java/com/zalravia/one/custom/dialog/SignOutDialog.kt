/*
 * Sign-out confirmation: confirm runs the optional signOut callback, if one was given, and then
 * dismisses; cancel only dismisses.
 */
package com.zalravia.one.custom.dialog

import android.content.Context
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogSignOutBinding

/**
 * 登出提示
 */
class SignOutDialog(mContext: Context, private val signOut:(() -> Unit)? = null) :
    BaseDialog<DialogSignOutBinding>(mContext) {

    override fun setViewBinding(): DialogSignOutBinding {
        return DialogSignOutBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

    override fun initView() {
        // The longer 3000 ms interval blocks repeated confirms, so the callback runs at most once
        // per interval.
        viewBinding.rlConfirm.onSingleClick(3000, false){
            signOut?.invoke()
            dismiss()
        }
        viewBinding.rlCancel.onSingleClick(1000,false){
            dismiss()
        }
    }
}
