/*
 * Lets the user enter a new nickname and hands it to ProfileActivity.modifyNickName, then closes.
 * Empty input keeps the dialog open and shows a warning toast.
 */
package com.zalravia.one.custom.dialog

import android.text.TextUtils
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogModifyNicknameBinding
import com.zalravia.one.module.profile.ProfileActivity

class ModifyNickNameDialog(private val activity: ProfileActivity): BaseDialog<DialogModifyNicknameBinding>(activity) {

    override fun initView() {
        viewBinding.rlConfirm.onSingleClick {
            // Whitespace-only text is not empty, so it still passes. For example, "  " is sent as
            // is.
            if (!TextUtils.isEmpty(viewBinding.etInput.text.toString()))
                // The dismiss call runs only after modifyNickName returns, so a throw there leaves
                // the dialog open.
                activity.modifyNickName(viewBinding.etInput.text.toString()).also {
                    dismiss()
                }
            else
                ToastUtils.showShort(context.getString(R.string.warn_nickname))
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }

    override fun setViewBinding() = DialogModifyNicknameBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
}
