/*
 * Lets the user log in with WeChat, or hand off to phone login, only after ticking the agreement
 * checkbox. Tapping the WeChat button calls WechatUtil.requestWechatLogin. The authorization
 * result comes back as a WXAuthEventBean over EventBus. Its code is sent through
 * LoginViewModel.requestLoginWechat, and the view model's loginDatas LiveData then drives
 * loginSuccess. That method caches the login, broadcasts a refresh event, and then opens label
 * setup or restarts the main screen.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.bean.eventbus.WXAuthEventBean
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_REQUEST_LOGIN
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.TIPVIEW_TYPE_SUCCESS
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.addSpans
import com.zalravia.common.util.showTipView
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActivityLoginForWeChatBinding
import com.zalravia.fanzhuan.viewmodel.LoginViewModel
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouteConfig.F_LOGIN_WECHAT_ROUTE)
class FlipLoginForWeChatActivity: CommonActivity(),View.OnClickListener {
    override fun setPageName(): String {
        return "登录-微信方式-翻转"
    }

    /**
     * Read from the launching intent in initView (false if absent) and passed on to phone login.
     */
    private var isNetRequestLogin = false

    private lateinit var binding: FlipActivityLoginForWeChatBinding
    lateinit var viewModel: LoginViewModel


    override fun getLayoutView(): View {
        binding = FlipActivityLoginForWeChatBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * viewModel is lateinit and is assigned only here, while onMessageEvent reads it. This must
     * therefore run before any WXAuthEventBean is handled, or the property access throws.
     */
    override fun initVMObserve() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel.loginDatas.observe(this) { loginDatas ->
            loginSuccess(loginDatas)
        }
    }

    /**
     * The three addSpans calls cover the user agreement, the joining word and the privacy
     * agreement, in that order. The first and third pass a click handler that opens
     * FlipWebViewActivity with that document's URL and title.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isNetRequestLogin = intent.getBooleanExtra(INTENTKEY_REQUEST_LOGIN, false)
        // 《用户协议》《隐私保护协议》
        binding.checkProtocol.addSpans(
            mutableListOf(getString(R.string.policydialog_user)),
            mutableListOf(com.zalravia.library_res.R.color.themeColorDark),
            true
        ) {
            mStartActivity(
                FlipWebViewActivity::class.java, mutableListOf(
                    Pair(INTENTKEY_URL, ApiConfig.getInstance().HTML_XIEYI_USER),
                    Pair(INTENTKEY_TITLE, getString(R.string.policydialog_user))
                )
            )
        }
        // The joining word gets only a color and no click handler.
        binding.checkProtocol.addSpans(
            mutableListOf("和"),
            mutableListOf(com.zalravia.library_res.R.color.color_white_alpha_90),
            true
        )
        binding.checkProtocol.addSpans(
            mutableListOf(getString(R.string.policydialog_private)),
            mutableListOf(com.zalravia.library_res.R.color.themeColorDark),
            true
        ) {
            mStartActivity(
                FlipWebViewActivity::class.java, mutableListOf(
                    Pair(INTENTKEY_URL, ApiConfig.getInstance().HTML_XIEYI_PRIVATE),
                    Pair(INTENTKEY_TITLE, getString(R.string.policydialog_private))
                )
            )
        }
    }

    override fun initData() {
        binding.apply {
            ivBtnClose.setOnClickListener(this@FlipLoginForWeChatActivity)
            btnPhoneLogin.setOnClickListener(this@FlipLoginForWeChatActivity)
            btnWechatLogin.setOnClickListener(this@FlipLoginForWeChatActivity)
        }
    }

    /**
     * Runs for each value the LiveData emits. The login is saved to the database before the
     * refresh event is posted, so subscribers can read the new user.
     */
    fun loginSuccess(loginDatas: LoginDatas) {
        //登录信息缓存
        DBUtil.savePresentCustomDB(loginDatas)
        //刷新首页用户信息显示
        EventBusFactoty.post(EventRefreshUserInfo(loginDatas.subverterVo, true))
        showTipView(this, TIPVIEW_TYPE_SUCCESS, "登录成功")
        // A null, blank or "A0" level opens CustomizationForLabelActivity. For example, a null
        // level goes to label setup, while "B1" calls exitLoginPage.
        if (loginDatas.subverterVo?.flippedUserLevel.isNullOrBlank() || "A0"==loginDatas.subverterVo?.flippedUserLevel) {
            //未填写自定义标签
            mStartActivity(CustomizationForLabelActivity::class.java)
        }else{
            exitLoginPage()
        }
        // Either way the log-in pages end here (exitLoginPage's clear-task flag takes no effect
        // without a new task), so none stays under the next page to take a later WeChat answer,
        // such as the profile's binding, as a log-in.
        AppManager.finishAllActivity()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBtnClose -> {
            }
            binding.btnPhoneLogin -> {
                //手机号登录
                if (binding.loginForWeACbAgree.isChecked) {
                    // The flag this page was started with is passed on unchanged to the phone
                    // login page.
                    val intent =
                        Intent(this@FlipLoginForWeChatActivity, FlipLoginForPhoneActivity::class.java)
                    intent.putExtra(INTENTKEY_REQUEST_LOGIN, isNetRequestLogin)
                    startActivity(intent)
                }else{
                    showToast("请仔细阅读用户条款和隐私协议后勾选同意")
                }
            }
            binding.btnWechatLogin -> {
                //微信登录
                if (!WechatUtil.wxApi.isWXAppInstalled) {
                    showToast("没有安装微信")
                } else {
                    if (binding.loginForWeACbAgree.isChecked) { //同意协议
                        WechatUtil.requestWechatLogin()
                    }else{
                        showToast("请仔细阅读用户条款和隐私协议后勾选同意")
                    }

                }
            }
        }
    }



    /*************************************************************************
     *                             EventBus注册                                *
     *************************************************************************/
    override fun EventBusEnabled(): Boolean {
        return true
    }

    /**
     * POSTING runs this handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(eventBen: WXAuthEventBean) {
        //微信授权结果返回
        if (TextUtils.isEmpty(eventBen.dataStr)) {
            showToast("微信授权登录失败")
        } else {
            // The request body is a single field, for example {"code": "<dataStr>"}. The result
            // comes back through loginDatas rather than as a return value.
            val jo = JSONObject()
            jo["code"] = eventBen.dataStr
            viewModel.requestLoginWechat(jo)
        }
    }

    /**
     * Both branches start FlipMainActivity with clear-top and clear-task flags and then finish
     * this page, so the isNetRequestLogin value leads to the same steps either way.
     */
    private fun exitLoginPage() {
        if (isNetRequestLogin) {
            val intent = Intent(this@FlipLoginForWeChatActivity, FlipMainActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
            finish()
        }else{
            val intent = Intent(this@FlipLoginForWeChatActivity,FlipMainActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
            finish()
        }
    }

    /**
     * Because super is not called, the system back action never closes this page.
     */
    override fun onBackPressed() {
        //禁止返回
    }
}
