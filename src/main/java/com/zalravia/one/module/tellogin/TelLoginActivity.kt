/*
 * Runs a login screen where the user signs in with a phone number and an SMS verification code, or
 * through WeChat, or as a visitor. Text watchers on the phone and code fields turn the get-code
 * and login buttons on or off by input length. Every login path ends in a ViewModel LiveData that
 * delivers tokens. The observer stores those tokens with XKeyValue and then requests user info,
 * whose isnew flag picks the next screen. The isAgree flag decides whether the agreement dialog
 * must appear before a login, and isCountDown locks the get-code button while the 60-second timer
 * runs.
 */
package com.zalravia.one.module.tellogin

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.constant.RouteConfig
import com.vo.common.util.isMobile
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.custom.dialog.AgreementPolicyTipsDialog
import com.zalravia.one.databinding.ActivityTelLoginBinding
import com.zalravia.one.module.guide.UserGuideIdentityActivity

@Route(path = RouteConfig.TEL_LOGIN)
class TelLoginActivity : BaseActivity<ActivityTelLoginBinding, TelLoginViewModel>() {
    /**
     * Set by tapping ivAgree or by accepting AgreementPolicyTipsDialog. While it is false, both
     * phone and WeChat login go through AgreementPolicyTipsDialog first.
     */
    var isAgree = false
    /**
     * True from a get-code request until onFinish, a failed request or a verification-code state
     * of 3. While it is true, controlVerificationCodeClick does nothing, so typing cannot re-enable
     * the get-code button.
     */
    var isCountDown = false
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    var timer: CountDownTimer? = null
    override fun setViewBinding(): ActivityTelLoginBinding {
        return ActivityTelLoginBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "手机号登录页面"
    }

    override fun initData() {


    }

    override fun initView() {
        // INVISIBLE rather than GONE keeps the WeChat entry's layout space when WeChat is not
        // installed.
        if (WechatUtil.wxApi.isWXAppInstalled) {
            viewBinding.llWechatLogin.visibility=View.VISIBLE;
        } else {
            viewBinding.llWechatLogin.visibility=View.INVISIBLE
        }
        // Both spans are placed by offsets counted back from the end of login_warn, so the
        // resource text must end with the two link labels at these lengths. For a 30-char string,
        // the privacy link covers 26 to 30 and the user-agreement link covers 21 to 25, with one
        // char left between them.
        val spanna = SpannableString(getString(com.zalravia.one.R.string.login_warn))
        spanna.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@TelLoginActivity, com.zalravia.one.R.color.red_FF4A4A)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                RouteFactory.goWeb("https://app.example/web/privacy.html", "隐私政策")
            }
        }, spanna.length - 4, spanna.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanna.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@TelLoginActivity, com.zalravia.one.R.color.red_FF4A4A)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                RouteFactory.goWeb("https://app.example/web/user.html", "用户协议")
            }
        }, spanna.length - 9, spanna.length - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what sends taps to the ClickableSpans. A transparent highlight
        // hides the selection colour it would otherwise paint on the tapped link.
        viewBinding.tvWarn.highlightColor = Color.TRANSPARENT
        viewBinding.tvWarn.text = spanna
        viewBinding.tvWarn.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.etTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Eleven chars is the only length that enables the get-code button. Login is
                // enabled only when the code field also holds exactly 4 chars.
                if (s.toString().length == 11) {
                    if (viewBinding.etVerificationCode.getText()?.length == 4) {
                        viewBinding.tvTelLogin.setBackgroundResource(com.zalravia.one.R.drawable.login_btn_bg)
                        viewBinding.tvTelLogin.setClickable(true)

                    } else {
                        viewBinding.tvTelLogin.setBackgroundResource(com.zalravia.one.R.drawable.login_btn_disable_bg)
                        viewBinding.tvTelLogin.setClickable(false)

                    }
                    if (viewBinding.etVerificationCode.getText()?.length == 4) {
                        viewBinding.tvTelLogin.setBackgroundResource(com.zalravia.one.R.drawable.login_btn_bg)
                        viewBinding.tvTelLogin.setClickable(true)
                    }
                    controlVerificationCodeClick(true)
                } else {

                    viewBinding.tvTelLogin.setBackgroundResource(com.zalravia.one.R.drawable.login_btn_disable_bg)
                    viewBinding.tvTelLogin.setClickable(false)

                    controlVerificationCodeClick(false)
                }
            }
        }

        )
        viewBinding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the phone watcher, so whichever field changes last decides the login
                // button's state.
                if (s != null && s.length == 4 && viewBinding.etTel.getText()?.length == 11) {
                    viewBinding.tvTelLogin.setBackgroundResource(com.zalravia.one.R.drawable.login_btn_bg)
                    viewBinding.tvTelLogin.setClickable(true)
                } else {
                    viewBinding.tvTelLogin.setBackgroundResource(com.zalravia.one.R.drawable.login_btn_disable_bg)
                    viewBinding.tvTelLogin.setClickable(false)
                }
            }
        })
        // setFlags replaces every paint flag with the underline flag alone, rather than adding it.
        viewBinding.tvTelTourists.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        initClick()

    }

    override fun initViewModel() {
        super.initViewModel()
        // Tokens are stored before the user-info request, so that request can use the new session.
        // The same store-then-fetch sequence follows WeChat and visitor login.
        viewModel.phoneLoginData.observe(this) {
            XKeyValue.putString("access_token", it.tokenVo.accessToken)
            XKeyValue.putString("refresh_token", it.tokenVo.refreshToken)
            viewModel.requestTelUserInfo(RequestParamsUtil.generateStringParams(HashMap()))
        }
        viewModel.userInfoData.observe(this) {
            // An isnew value of 1 sends the user to the identity guide screen. Any other value
            // goes to the main screen.
            jumpNextActivity(it.isnew == 1)
        }
        // A result that is not a success undoes the get-code click, as a failed request does,
        // without starting the countdown.
        viewModel.verificationCodeData.observe(this) {
            if (it.isSuccess) {
                viewBinding.loadingCode.visibility = View.INVISIBLE
                viewBinding.tvCodeCountdown.visibility = View.VISIBLE
                startCountdown()
            } else {
                showGetCodeAgain()
            }
        }
        viewModel.verificationCodeState.observe(this) {
            // A state of 3 undoes what the get-code click did.
            if (it == 3) {
                showGetCodeAgain()
            }
        }
        viewModel.phoneLoginState.observe(this) {
            // Only a state of 3 hides the loading shown by loginByTel. On success, loading stays
            // until jumpNextActivity.
            if (it == 3) {
                hideLoading()
            }
        }
        viewModel.userInfoState.observe(this) {
            if (it == 3) {
                hideLoading()
            }
        }
        viewModel.wechatLoginData.observe(this) {
            hideLoading()
            XKeyValue.putString("access_token", it.tokenVo.accessToken)
            XKeyValue.putString("refresh_token", it.tokenVo.refreshToken)
            viewModel.requestTelUserInfo(RequestParamsUtil.generateStringParams(HashMap()))
        }
        viewModel.loginTouristsData.observe(this) {
            XKeyValue.putString("access_token", it.tokenVo.accessToken)
            XKeyValue.putString("refresh_token", it.tokenVo.refreshToken)
            viewModel.requestTelUserInfo(RequestParamsUtil.generateStringParams(HashMap()))
        }
        // observeForever is not tied to the lifecycle, so any earlier observer is removed first to
        // avoid a duplicate. onDestroy removes it again.
        XEventBus.removeObserve("wx_authorization_success")
        XEventBus.observeForever("wx_authorization_success", false) { s: String ->
            if (s == "未授权") {
                hideLoading()
            } else {
                loginByWechat(s)
            }
        }
    }

    private fun showPrivacyAgreement(login: () -> Unit) {
        AgreementPolicyTipsDialog(this, login).show()
    }

    private fun initClick() {
        // The 500 ms window drops repeated taps. checkLogin may stop this path and continue the
        // login through the agreement dialog instead.
        viewBinding.tvTelLogin.onSingleClick(500, false) {
            if (checkLogin()) {
                loginByTel()
            }
        }
        // Set after the listener is attached, so the button starts disabled until both watchers
        // see valid lengths.
        viewBinding.tvTelLogin.setClickable(false)
        viewBinding.llWechatLogin.onSingleClick(300, false) {
            if (!WechatUtil.wxApi.isWXAppInstalled) {
                ToastUtils.showShort("没有安装微信")
            } else {
                if (isAgree) {
                    showLoading(message = "登录中...")
                    WechatUtil.requestWechatLogin()
                } else {
                    // The dialog callback sets isAgree, shows the checked icon and starts WeChat
                    // login.
                    showPrivacyAgreement {
                        showLoading(message = "登录中...")
                        isAgree = true
                        viewBinding.ivAgree.setBackgroundResource(com.zalravia.one.R.drawable.icon_privacy_check)
                        WechatUtil.requestWechatLogin()
                    }
                }
            }
        }
        viewBinding.rlGetCode.onSingleClick(500, false) {
            // An empty field and a wrong format show different toasts. A request is sent only when
            // isMobile accepts the number.
            if (!TextUtils.isEmpty(viewBinding.etTel.getText().toString())) {
                if (isMobile(viewBinding.etTel.getText().toString())) {
                    val params = HashMap<String, String>()
                    params["mobile"] = viewBinding.etTel.getText().toString()
                    params["codeType"] = "3"
                    viewModel.requestVerificationCode(RequestParamsUtil.generateStringParams(params))
                    // The button is disabled at once so no second request can go out while this
                    // one is pending. It is turned back on by the countdown's onFinish or by a
                    // state of 3.
                    viewBinding.rlGetCode.isClickable = false
                    isCountDown = true
                    viewBinding.loadingCode.visibility = View.VISIBLE
                    viewBinding.tvCodeCountdown.visibility = View.INVISIBLE
                } else {
                    ToastUtils.showShort(getString(com.zalravia.one.R.string.incorrect_phone_number_format))
                }
            } else {
                ToastUtils.showShort(getString(com.zalravia.one.R.string.tel_not_blank))
            }
        }
        // The get-code button starts disabled because the phone field is empty.
        controlVerificationCodeClick(false)
        viewBinding.ivAgree.onSingleClick(300, false) {
            if (isAgree) {
                isAgree = false
                viewBinding.ivAgree.setBackgroundResource(com.zalravia.one.R.drawable.icon_privacy_uncheck)
            } else {
                isAgree = true
                viewBinding.ivAgree.setBackgroundResource(com.zalravia.one.R.drawable.icon_privacy_check)
            }
        }
        viewBinding.tvTelTourists.onSingleClick(500, false) {
            loginByTourists()
        }
    }

    /**
     * Reads both fields at call time, so it gives the same result whether it is called directly or
     * from the agreement dialog's callback.
     */
    private fun loginByTel() {
        val params = HashMap<String, String>()
        params["mobile"] = viewBinding.etTel.getText().toString()
        params["securityCode"] = viewBinding.etVerificationCode.getText().toString()
        viewModel.requestPhoneLogin(RequestParamsUtil.generateStringParams(params))
        showLoading(message = "登录中...")
        //点击马上登录埋点
        BuriedPointUtil.addBuriedPoint("app_login_mobile", "点击手机快速登录")
    }

    /**
     * No loading is shown here, because the WeChat click already showed it before authorization
     * began.
     */
    private fun loginByWechat(code: String) {
        val params = HashMap<String, String>()
        params["code"] = code
        viewModel.requestWechatLogin(RequestParamsUtil.generateStringParams(params))
    }

    private fun loginByTourists() {
        showLoading(message = "登录中...")
        viewModel.loginByTourists(RequestParamsUtil.generateStringParams(HashMap()))
    }

    /**
     * Undoes what the get-code click did, after a failed code request: it hides the spinner,
     * clears the countdown lock, shows the get label again and re-enables the button.
     */
    private fun showGetCodeAgain() {
        viewBinding.loadingCode.visibility = View.INVISIBLE
        isCountDown = false
        viewBinding.tvCodeCountdown.text = getString(com.zalravia.one.R.string.get)
        viewBinding.tvCodeCountdown.visibility = View.VISIBLE
        controlVerificationCodeClick(true)
    }

    /**
     * Has no effect while a countdown runs, so the watchers and this method cannot fight over the
     * button during the 60 seconds.
     */
    private fun controlVerificationCodeClick(canClick: Boolean) {
        if (!isCountDown) {
            if (canClick) {
                viewBinding.rlGetCode.isClickable = true;
                viewBinding.rlGetCode.setBackgroundResource(com.zalravia.one.R.drawable.code_btn_bg)
            } else {
                viewBinding.rlGetCode.isClickable = false;
                viewBinding.rlGetCode.setBackgroundResource(com.zalravia.one.R.drawable.code_btn_disable_bg)
            }
        }
    }

    /**
     * Hides the loading shown by whichever login path led here. Only the guide branch finishes
     * this activity here.
     */
    private fun jumpNextActivity(isSelectUserType: Boolean) {
        hideLoading()
        if (isSelectUserType) {
            val intent = Intent(this@TelLoginActivity, UserGuideIdentityActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            goMain()
        }
    }

    private fun checkLogin(): Boolean {
        if (TextUtils.isEmpty(viewBinding.etTel.getText().toString()) || viewBinding.etTel.getText()?.length != 11) {
            ToastUtils.showShort(getString(com.zalravia.one.R.string.incorrect_phone_number_format))
            return false
        }
        // An empty code stops login with a toast. Its length is not checked again here, because
        // the watchers already require 4 chars before the button is clickable.
        if (TextUtils.isEmpty(viewBinding.etVerificationCode.getText().toString())) {
            ToastUtils.showShort(getString(com.zalravia.one.R.string.verification_code_not_blank))
            return false
        }
        // Returns false even when the user goes on, because login then runs from the dialog
        // callback and not from the click handler.
        if (!isAgree) {
            showPrivacyAgreement {
                isAgree = true
                viewBinding.ivAgree.setBackgroundResource(com.zalravia.one.R.drawable.icon_privacy_check)
                loginByTel()
            }
            return false
        }
        return true
    }

    override fun setViewModelClass(): Class<TelLoginViewModel> {
        return TelLoginViewModel::class.java
    }

    /**
     * Called only on a successful code request. The grey background stays in place until onFinish
     * calls controlVerificationCodeClick.
     */
    private fun startCountdown() {
        viewBinding.rlGetCode.setBackgroundResource(com.zalravia.one.R.drawable.code_btn_grey_bg)
        isCountDown = true
        timer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 45300 ms left shows as "45s".
                viewBinding.tvCodeCountdown.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                isCountDown = false
                viewBinding.tvCodeCountdown.text = getString(com.zalravia.one.R.string.get)
                // Re-enables the button whatever the phone field holds at that moment.
                controlVerificationCodeClick(true)
            }
        }
        (timer as CountDownTimer).start()
    }

    /**
     * Removing the forever observer and cancelling the timer stops callbacks from touching this
     * activity's views after it is destroyed.
     */
    override fun onDestroy() {
        XEventBus.removeObserve("wx_authorization_success")
        if (timer != null) {
            timer!!.cancel()
        }
        super.onDestroy()
    }

    override fun immersionBar() {
        // Draws full screen with a transparent navigation bar. titleBar pads tvTelTourists below
        // the status bar, and 0.2f is the status bar alpha passed with the dark-font request.
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(com.zalravia.one.R.color.transparent)
            .titleBar(viewBinding.tvTelTourists)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }
}
