/*
 * Full-screen dialog that shows the user agreement (type 1) or the privacy policy (type 2) in a
 * WebView with a transparent background. A back button dismisses it.
 */
package com.zalravia.one.custom.dialog

import android.app.Activity
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogPrivacyAgreementWebBinding

class PrivacyAgreementWebDialog(mContext: Activity, private val type:Int,theme: Int = R.style.FullScreenTransparentDialogStyle) :
    BaseDialog<DialogPrivacyAgreementWebBinding>(mContext, theme, screenFlag = BaseDialog.SCREEN_FULLSCREEN) {

    override fun setViewBinding(): DialogPrivacyAgreementWebBinding {
        return  DialogPrivacyAgreementWebBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Colour 0 is fully transparent, and the background drawable's alpha is zeroed as well so
        // the dialog theme shows through.
        viewBinding.wbContent.setBackgroundColor(0)
        viewBinding.wbContent.background.alpha = 0
        // Any other type leaves the title unset and loads no page.
        if(type==1){
            viewBinding.tvTitle.text = "用户协议"
            viewBinding.wbContent.settings.textZoom = 130
            viewBinding.wbContent.loadUrl("https://host.example/web/user.html")
        }else if(type==2){
            viewBinding.tvTitle.text = "隐私政策"
            viewBinding.wbContent.settings.textZoom = 140
            viewBinding.wbContent.loadUrl("https://host.example/web/privacy.html")
        }
        viewBinding.ivPrivacyAgreementBack.setOnClickListener {
            dismiss()
        }
    }
}
