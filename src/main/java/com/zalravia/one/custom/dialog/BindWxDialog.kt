/*
 * Confirmation dialog shown from ProfileActivity. Confirming starts a WeChat login request through
 * WechatUtil and then closes the dialog. Cancelling only closes it.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.WechatUtil
import com.zalravia.one.databinding.DialogBindWxBinding
import com.zalravia.one.module.profile.ProfileActivity

class BindWxDialog(activity: ProfileActivity) : BaseDialog<DialogBindWxBinding>(activity) {

    override fun initView() {
        viewBinding.rlConfirm.onSingleClick {
            WechatUtil.requestWechatLogin()
            this@BindWxDialog.dismiss()
        }
        viewBinding.rlCancel.onSingleClick {
            this@BindWxDialog.dismiss()
        }
    }

    override fun setViewBinding(): DialogBindWxBinding {
        // Inflates the layout and attaches it directly to the content view of this dialog's
        // window.
        return DialogBindWxBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

}
