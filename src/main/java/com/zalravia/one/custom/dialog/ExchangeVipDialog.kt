/*
 * Dialog for entering a redemption code, opened from MineFragment. Confirming with non-empty text
 * passes the code to fragment.exchangeVip and closes the dialog. Empty input shows a toast and
 * leaves the dialog open.
 */
package com.zalravia.one.custom.dialog

import android.text.TextUtils
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogExchangeVipBinding
import com.zalravia.one.module.mine.MineFragment

class ExchangeVipDialog(private val fragment: MineFragment) : BaseDialog<DialogExchangeVipBinding>(fragment.requireContext()) {

    override fun initView() {
        viewBinding.rlConfirm.onSingleClick {
            // TextUtils.isEmpty only checks for zero length, and the text is passed on exactly as
            // entered.
            if (!TextUtils.isEmpty(viewBinding.etInput.text.toString())) {
                fragment.exchangeVip(viewBinding.etInput.text.toString())
                this@ExchangeVipDialog.dismiss()
            } else {
                ToastUtils.showShort(context.getString(R.string.redemption_code_not_empty))
            }
        }
    }

    override fun setViewBinding(): DialogExchangeVipBinding {
        return DialogExchangeVipBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

}
