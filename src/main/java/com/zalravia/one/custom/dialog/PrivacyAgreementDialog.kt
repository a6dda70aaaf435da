/*
 * Privacy consent dialog shown from the splash screen. canCancelable decides whether the dialog
 * can be cancelled and which controls appear: a close button when it can be cancelled, the agree
 * area when it cannot. Agreeing stores true under is_agree_privacy_agreement, dismisses the dialog
 * and calls enterApp on the splash activity. Disagreeing exits the app. Two tappable links in the
 * body text open the agreement pages in WebActivity.
 */
package com.zalravia.one.custom.dialog

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.vo.common.BaseApplication
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.DeviceUtil
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogPrivacyAgreementBinding
import com.zalravia.one.module.splash.SplashActivity
import com.zalravia.one.module.web.WebActivity

/**
 * 弹出用户隐私协议和用户协议
 */
class PrivacyAgreementDialog(
    private val activity: SplashActivity,
    theme: Int,
    var canCancelable: Boolean,
) : BaseDialog<DialogPrivacyAgreementBinding>(
    activity,
    theme,
    screenFlag = BaseDialog.SCREEN_HORIZONTAL_FULLSCREEN,
    isCanceledOnTouchOutside = canCancelable) {
    private var disagreeCount: Int = 0

    override fun setViewBinding(): DialogPrivacyAgreementBinding {
        return DialogPrivacyAgreementBinding.inflate(layoutInflater,window?.decorView?.findViewById(android.R.id.content),true)
    }

    override fun initView() {
        initText()
        if (canCancelable) {
            // 可取消时显示关闭按钮
            viewBinding.ivClose.visibility = View.VISIBLE
        } else {
            // 不可取消时显示同意区域，隐藏关闭按钮
            viewBinding.llAgree.visibility = View.VISIBLE
            // INVISIBLE keeps the close button's space in the layout, unlike GONE.
            viewBinding.ivClose.visibility = View.INVISIBLE
        }
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvAgree.setOnClickListener {
            XKeyValue.putBoolean("is_agree_privacy_agreement", true)
            dismiss()
            activity.enterApp()
        }
        DeviceUtil.getAppMetaData(BaseApplication.instance, "TD_CHANNEL_ID")
        viewBinding.tvDisagree.setOnClickListener {
            // A tap on disagree exits the whole app rather than just closing the dialog.
            AppManager.appExit()
        }
    }

    private fun initText() {
        // Both links are placed by offsets counted from the end of privacy_agreement_text, so any
        // edit to the tail of that string moves them. With a 100-character text, the first span
        // covers indices 27 to 30 and the second covers 32 to 35, each four characters wide.
        val spanString = SpannableString(context.getString(R.string.privacy_agreement_text))
        spanString.setSpan(object : ClickableSpan() {
            // super keeps the default link styling. The colour is then overridden with red_FE3434
            // and the underline is forced on.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor( context, R.color.red_FE3434)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // WebActivity receives the page to open through the "url" and "title" extras.
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", "https://host.example/web/user.html")
                intent.putExtra("title", "用户协议")
                context.startActivity(intent)
            }
        }, spanString.length - 73, spanString.length - 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor( context, R.color.red_FE3434)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", "https://host.example/web/privacy.html")
                intent.putExtra("title", "隐私政策")
                context.startActivity(intent)
            }
        }, spanString.length - 68, spanString.length - 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight stops the TextView from painting a coloured box over a link when
        // it is tapped.
        viewBinding.tvPrivacyContent.highlightColor = Color.TRANSPARENT
        viewBinding.tvPrivacyContent.text = spanString
        // LinkMovementMethod routes touches to the ClickableSpan onClick methods; without it the
        // links do nothing.
        viewBinding.tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
