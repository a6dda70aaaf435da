/*
 * Log-in entry, route /go/login: opened by the splash screen when no token is stored and by
 * RouteFactory.goLogin() after log-out or token expiry. In the app this screen hosts the one-tap
 * (number authentication) page with BottomLoginAilBinding as its bottom bar; that SDK is not part
 * of the project, so the screen shows the bottom bar itself: one-tap (its token from the
 * NumberAuth stand-in), WeChat, guest, and the phone log-in screen (/go/tel). Every log-in of
 * LoginViewModel ends in a LoginResult whose tokens are stored; the user info fetched next
 * decides between the new-user guide and the main screen, as on TelLoginActivity.
 */
package com.zalravia.one.module.login

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.vo.common.constant.RouteConfig
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.library_model.bean.LoginResult
import com.zalravia.one.databinding.ActivityLoginBinding
import com.zalravia.one.databinding.BottomLoginAilBinding
import com.zalravia.one.module.guide.UserGuideIdentityActivity
import numberauth.NumberAuth

@Route(path = RouteConfig.LOGIN)
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    lateinit var bottomBinding: BottomLoginAilBinding

    override fun setViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun getPageName(): String {
        return "登录页面"
    }

    override fun initView() {
        bottomBinding = BottomLoginAilBinding.inflate(layoutInflater, viewBinding.root, true)
        (bottomBinding.root.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        // The one-tap entry, then those the one-tap page offers beside WeChat: the phone log-in
        // screen and the guest log-in.
        val entries = LinearLayout(this)
        entries.orientation = LinearLayout.VERTICAL
        entries.addView(entry("本机号码一键登录") {
            NumberAuth.getLoginToken({ token ->
                showLoading(message = "登录中...")
                viewModel.loginByAliToken(RequestParamsUtil.generateStringParams(hashMapOf("token" to token)))
            }, { ToastUtils.showShort("未获取到本机号码，请使用其他手机号登录") })
        })
        entries.addView(entry("其他手机号登录") { ARouter.getInstance().build(RouteConfig.TEL_LOGIN).navigation(this) })
        entries.addView(entry("游客登录") {
            showLoading(message = "登录中...")
            viewModel.loginByTourists(RequestParamsUtil.generateStringParams(HashMap()))
        })
        bottomBinding.rlLoginAuthBottom.addView(entries, RelativeLayout.LayoutParams(-1, -2))
        bottomBinding.ivLoginAuthWechat.onSingleClick(300, false) {
            if (!WechatUtil.wxApi.isWXAppInstalled) {
                ToastUtils.showShort("没有安装微信")
            } else {
                // Listened for only from here on: TelLoginActivity replaces the same channel.
                XEventBus.removeObserve("wx_authorization_success")
                XEventBus.observeForever("wx_authorization_success", false) { s: String ->
                    if (s == "未授权") {
                        hideLoading()
                    } else {
                        val params = HashMap<String, String>()
                        params["code"] = s
                        viewModel.requestWechatLogin(RequestParamsUtil.generateStringParams(params))
                    }
                }
                showLoading(message = "登录中...")
                WechatUtil.requestWechatLogin()
            }
        }
    }

    private fun entry(text: String, click: () -> Unit): View {
        val view = AppCompatTextView(this)
        view.text = text
        view.gravity = Gravity.CENTER
        view.setPadding(0, 24, 0, 24)
        view.onSingleClick(500, false) { click() }
        return view
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.wechatLoginData.observe(this) { saveTokens(it) }
        viewModel.loginTouristsData.observe(this) { saveTokens(it) }
        viewModel.loginAliTokenData.observe(this) { saveTokens(it) }
        viewModel.userInfoData.observe(this) {
            hideLoading()
            if (it.isnew == 1) {
                startActivity(Intent(this@LoginActivity, UserGuideIdentityActivity::class.java))
                finish()
            } else {
                goMain()
            }
        }
    }

    /** Tokens first, so the user-info request already runs in the new session. */
    private fun saveTokens(result: LoginResult) {
        XKeyValue.putString("access_token", result.tokenVo.accessToken)
        XKeyValue.putString("refresh_token", result.tokenVo.refreshToken)
        viewModel.requestUserInfo()
    }

    override fun initData() {
    }

    override fun onDestroy() {
        XEventBus.removeObserve("wx_authorization_success")
        super.onDestroy()
    }
}
