/*
 * Runs a login screen that signs the user in with a phone number and SMS code, or through WeChat.
 * initView wires the click handlers, the agreement links and a phone-field watcher. initVMObserve
 * creates the LoginViewModel and observes its send-code and login results. Clicks pass through
 * checkData before any view model request. A WeChat auth event is consumed by onMessageEvent and
 * sent on as a WeChat login, so both login paths end in the same loginSuccess routing. viewModel
 * is lateinit, so initVMObserve must run before any click or WeChat event reaches it.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.bean.eventbus.WXAuthEventBean
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_REQUEST_LOGIN
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.TIPVIEW_TYPE_SUCCESS
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.addSpans
import com.zalravia.common.util.isMobileNO
import com.zalravia.common.util.showTipView
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.databinding.FlipActivityLoginBinding
import com.zalravia.fanzhuan.util.IntentUtil
import com.zalravia.fanzhuan.viewmodel.LoginViewModel
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlipLoginForPhoneActivity : CommonActivity(), View.OnClickListener {

    private lateinit var viewModel: LoginViewModel
    private lateinit var binding: FlipActivityLoginBinding
    /**
     * Read from the launching intent in initView; exitLoginPage branches on it.
     */
    private var isNetRequestLogin = false
    override fun getLayoutView(): View {
        binding = FlipActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is absent.
        isNetRequestLogin = intent.getBooleanExtra(INTENTKEY_REQUEST_LOGIN,false)
        binding.cvSendCode.setOnClickListener(this)
        binding.btnRequestLogin.setOnClickListener(this)
        binding.ivLoginwayWeichat.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)

        //设置协议文本样式
        binding.cbXieyi.addSpans(mutableListOf( getString(com.zalravia.fanzhuan.R.string.policydialog_user)), mutableListOf(com.zalravia.library_res.R.color.themeColorDark), true) { view ->
            IntentUtil.startWebActivity(this, ApiConfig.instance.HTML_XIEYI_USER, getString(com.zalravia.fanzhuan.R.string.policydialog_user))
        }
        // The connecting text gets no click lambda, so only the two policy names open web pages.
        binding.cbXieyi.addSpans(mutableListOf( "和"), mutableListOf(com.zalravia.library_res.R.color.base_text_color_gray_999), true)
        binding.cbXieyi.addSpans(mutableListOf( getString(com.zalravia.fanzhuan.R.string.policydialog_private)), mutableListOf(com.zalravia.library_res.R.color.themeColorDark), true) { view ->
            IntentUtil.startWebActivity(this, ApiConfig.instance.HTML_XIEYI_PRIVATE, getString(com.zalravia.fanzhuan.R.string.policydialog_private))
        }
        // Re-checks the send-code button on every edit; only afterTextChanged does any work.
        binding.etLoginPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setSendCodeBtnBg()
            }

        })
        binding.loginFlipACbAgree.setOnCheckedChangeListener { _, _ -> setSendCodeBtnBg() }
    }

    override fun initVMObserve() {
        // Created here rather than in initView; onClick and onMessageEvent dereference it.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        // Fires only after a send-code request succeeds: calls start() on the button, then gives
        // it a transparent background and 8dp top and bottom padding, converted to pixels.
        viewModel.sendCodeDatas.observe(this){
            binding.cvSendCode.start()
            binding.cvSendCode.setTextColor(resources.getColorStateList(com.zalravia.common.R.drawable.sel_textcolor_themdart_gray))
            binding.cvSendCode.setBackgroundColor(ContextCompat.getColor(this,com.zalravia.library_res.R.color.base_transparent))
            binding.cvSendCode.setPadding(0, QMUIDisplayHelper.dp2px(this,8), 0,QMUIDisplayHelper.dp2px(this,8))
        }

        // Both the phone login and the WeChat login deliver their result here.
        viewModel.loginDatas.observe(this){datas->
            hideSoftKeyBoard()
            loginSuccess(datas)
        }
    }

    /**
     * Saves the user, posts a refresh event and shows a success tip before routing. A level that
     * is null, blank or "A0" opens CustomizationForLabelActivity; any other level, such as "B1",
     * goes through exitLoginPage. Either way the log-in pages, this one and the WeChat one beneath,
     * then end (exitLoginPage's clear-task flag takes no effect without a new task), so none stays
     * to take a later WeChat answer, such as the profile's binding, as a log-in.
     */
    private fun loginSuccess(datas: LoginDatas) {
        DBUtil.savePresentCustomDB(datas)//存储当前用户信息
        EventBusFactoty.post(EventRefreshUserInfo(datas.subverterVo, true))
        showTipView(this,TIPVIEW_TYPE_SUCCESS,"登录成功")
        if (datas.subverterVo?.flippedUserLevel.isNullOrBlank() || "A0".equals(datas.subverterVo?.flippedUserLevel)){
            mStartActivity(CustomizationForLabelActivity::class.java)
        }else{
            exitLoginPage()
        }
        AppManager.finishAllActivity()
    }

    override fun initData() {

    }

    /**
     * 设置发送验证码按钮样式
     */
    private fun setSendCodeBtnBg(){
        //屏蔽按钮点击事态
        binding.cvSendCode.isEnabled = checkData(needFeedBack = false)
        // Half opacity marks the disabled state. needFeedBack is false, so typing an incomplete
        // number does not shake the field.
        if (binding.cvSendCode.isEnabled){
            binding.cvSendCode.alpha = 1f
        }else{
            binding.cvSendCode.alpha = 0.5f
        }
    }

    override fun onClick(v: View) {
        // Returns early on a repeated tap so the same request is not sent twice.
        if(OnClickUtils.isOnDoubleClick(v)){
            return
        }
        when(v){
            // Despite the label, this only finishes the activity through goWechatLoginPage.
            binding.tvClose->{//跳转微信一键登录
                goWechatLoginPage()
            }
            binding.ivLoginwayWeichat->{//点击微信登录
                // The install check comes before the agreement check, so a missing app is reported
                // first.
                if (!WechatUtil.wxApi.isWXAppInstalled){
                    showToast(this,"没有安装微信")
                }else{
                    if (binding.loginFlipACbAgree.isChecked){//勾选协议
                        WechatUtil.requestWechatLogin()
                    }else{
                        showToast(this,"请仔细阅读用户条款和隐私协议后勾选同意")
                    }
                }
            }
            binding.cvSendCode->{//点击发送验证码
                // isLogin defaults to false, so only the phone number and the agreement box are
                // validated before requesting a code.
                if (checkData()){
                    viewModel.requestCode(getSendCodeParams())
                }
            }
            binding.btnRequestLogin->{//请求登录
                // isLogin true adds the code-field checks on top of the phone and agreement
                // checks.
                if (checkData(true)){
                    viewModel.requestLoginMoble(getLoginMobileParams())
                }
            }
        }
    }

    private fun goWechatLoginPage() {
        finish()
    }

    private fun exitLoginPage() {
        // Either way, FlipMainActivity starts with clear-top and clear-task flags and this screen
        // finishes.
        if (isNetRequestLogin){
            val intent = Intent(this,FlipMainActivity::class.java)
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent)
            finish()
        }else {
            val intent = Intent(this,FlipMainActivity::class.java)
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent)
            finish()
        }
    }


    /**
     * With priority 1, this subscriber is called before lower-priority ones. cancelEventDelivery
     * then stops the event from reaching them, and EventBus allows that call only in POSTING mode.
     * An empty dataStr counts as a failed authorization. Otherwise it is sent as "code" in the
     * WeChat login request.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: WXAuthEventBean) {
        EventBus.getDefault().cancelEventDelivery(event)
        if (TextUtils.isEmpty(event.dataStr)){
            showToast(this,"微信授权登录失败")
        }else{
            val wechatparams = JSONObject()
            wechatparams["code"] = event.dataStr
            viewModel.requestLoginWechat(wechatparams)
        }
    }


    /**
     * Checks run in a fixed order: empty phone, phone format, then (only when isLogin) empty code
     * and code length, and last the agreement box. The first failure returns false. For example,
     * "138" passes the empty check but fails isMobileNO. needFeedBack gates the shake and
     * toast for the phone and empty-code checks, and the agreement toast.
     */
    private fun checkData(isLogin:Boolean = false,needFeedBack:Boolean = true): Boolean {
        if (binding.etLoginPhone.text.toString().length==0){
            if (needFeedBack){
                val animator = YoYo.with(Techniques.Shake)
                    .duration(800)
                    .repeat(0)
                    .onEnd { }
                animator.playOn(binding.llLoginPhone)
                showToast(this, getString(com.zalravia.fanzhuan.R.string.login_phone_input_hint))
            }

            return false
        }
        if (!isMobileNO(binding.etLoginPhone.text.toString())){
            if (needFeedBack){
                val animator = YoYo.with(Techniques.Shake)
                    .duration(800)
                    .repeat(0)
                    .onEnd { }
                animator.playOn(binding.llLoginPhone)
                showToast(this, getString(com.zalravia.fanzhuan.R.string.login_phone_error))
            }

            return false
        }
        if (isLogin){
            if (binding.etLoginCode.text.toString().length==0){
                if (needFeedBack){
                    val animator = YoYo.with(Techniques.Shake)
                        .duration(800)
                        .repeat(0)
                    animator.playOn(binding.llLoginCode)
                    showToast(this, getString(com.zalravia.fanzhuan.R.string.login_code_input_hint))
                    return false
                }
            }

            // "123" is rejected and "1234" passes. An empty code is also under 4, so it is still
            // rejected here when needFeedBack is false.
            if (binding.etLoginCode.text.toString().length<4){
                val animator = YoYo.with(Techniques.Shake)
                    .duration(800)
                    .repeat(0)
                animator.playOn(binding.llLoginCode)
                showToast(this, "验证码错误")
                return false
            }
        }

        // Reached only after every field check passes; its toast shows only when needFeedBack.
        if (!binding.loginFlipACbAgree.isChecked){
            if (needFeedBack){
                showToast(this,"请仔细阅读用户条款和隐私协议后勾选同意")
            }
            return false
        }
        return true
    }

    /**
     * Sends the raw phone text with a fixed codeType string.
     */
    private fun getSendCodeParams():JSONObject{
        val params = JSONObject()
        params["mobile"] = binding.etLoginPhone.text.toString()
        params["codeType"] = "3"
        return params
    }

    /**
     * Field text is sent as typed, without trimming.
     */
    private fun getLoginMobileParams():JSONObject{
        val params = JSONObject()
        params["mobile"] = binding.etLoginPhone.text.toString()
        params["securityCode"] = binding.etLoginCode.text.toString()
        return params
    }
    /**
     * Back acts like the close button and just finishes this screen.
     */
    override fun onBackPressed() {
        goWechatLoginPage()
    }

    override fun EventBusEnabled(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Returns a fixed name identifying this screen.
     */
    override fun setPageName(): String {
        return "登录-手机号-翻转"
    }
}
