/*
 * Shows the user agreement and privacy policy notice to a TelLoginActivity. The two bracketed
 * titles in the text become red, non-underlined links that open the matching web page. Agreeing
 * runs the login callback and then closes the dialog, while declining only closes it.
 */
package com.zalravia.one.custom.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogAgreementPolicyTipsBinding
import com.zalravia.one.module.tellogin.TelLoginActivity

class AgreementPolicyTipsDialog(
    activity: TelLoginActivity,
    private val login: () -> Unit
) :
    BaseDialog<DialogAgreementPolicyTipsBinding>(
        activity,
        R.style.FullScreenDialogStyle
    ) {

    /**
     * Inflates into the window's content view with attachToRoot true, so the layout is added there
     * directly.
     */
    override fun setViewBinding(): DialogAgreementPolicyTipsBinding {
        return DialogAgreementPolicyTipsBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

    override fun initView() {
        val privacy = SpannableString(context.getString(R.string.agreement_policy_tips))
        // Both bracketed titles must occur in the string resource, because indexOf gives -1 when a
        // title is absent and setSpan rejects a negative start.
        val un = privacy.indexOf("《用户协议》")
        val ri = privacy.indexOf("《隐私政策》")
        // The end is the start plus 6 because each bracketed title, brackets included, is six
        // characters; a title found at 10 covers 10 up to 16, end excluded.
        privacy.setSpan(
            object : ClickableSpan() {
                // Paints the link red and drops the default underline; the second span repeats
                // this so both titles look alike.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(ContextCompat.getColor(context, R.color.red_FF0000))
                    ds.setUnderlineText(false)
                }

                override fun onClick(view: View) {
                    RouteFactory.goWeb(
                        "https://one.app.example/web/user.html",
                        "用户协议"
                    )
                }
            },
            un,
            un + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacy.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(ContextCompat.getColor(context, R.color.red_FF0000))
                    ds.setUnderlineText(false)
                }

                override fun onClick(view: View) {
                    RouteFactory.goWeb(
                        "https://one.app.example/web/privacy.html",
                        "隐私政策"
                    )
                }
            },
            ri,
            ri + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight keeps a tapped title from being shaded while it is pressed.
        viewBinding.tvAgreementPolicyTips.highlightColor = Color.TRANSPARENT
        viewBinding.tvAgreementPolicyTips.text = privacy
        // Without LinkMovementMethod the ClickableSpans receive no touches, so neither title would
        // open its page.
        viewBinding.tvAgreementPolicyTips.movementMethod = LinkMovementMethod.getInstance()
        // Agreeing is the only path that calls login; declining just closes the notice.
        viewBinding.btnAgree.onSingleClick(1000, false) {
            login.invoke()
            dismiss()
        }
        viewBinding.btnDisagree.onSingleClick(1000, false) {
            dismiss()
        }
    }
}
