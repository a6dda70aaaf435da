/*
 * Non-cancelable notice dialog. Its text is set through showMessage, and it closes only through
 * its confirm button.
 */
package com.zalravia.one.custom.dialog

import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogExchangeCoinBinding

class ExchangeCoinDialog(private val activity: AppCompatActivity, theme: Int) : BaseDialog<DialogExchangeCoinBinding>(activity, theme, screenFlag = BaseDialog.SCREEN_FULLSCREEN, isCanceledOnTouchOutside = false) {
    override fun initView() {
        // Taps that repeat within 1000 ms are ignored.
        viewBinding.ivExchangeCoinConfirm.onSingleClick(interval = 1000, isShareSingleClick = false) {
            this@ExchangeCoinDialog.dismiss()
        }
    }


    /**
     * Replaces the notice text, so each call overwrites the previous message.
     */
    fun showMessage(message: String) {
        viewBinding.tvNoticeMessage.text = message
    }

    override fun setViewBinding(): DialogExchangeCoinBinding {
        return DialogExchangeCoinBinding.inflate(layoutInflater)
    }

}
