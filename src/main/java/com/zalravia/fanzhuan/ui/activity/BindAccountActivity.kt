/*
 * Binds a phone number to the signed-in Flip user (/go/bindAccount, opened by the profile's phone
 * row with a title and the present number). The number and the SMS code are typed in; the code is
 * sent as the Flip phone log-in sends it, with the binding's code type. The bind goes through
 * BindAccountActViewModel.queryBindPhone; its answered user is stored as a log-in's is, a refresh
 * event redraws the profile, and the page closes. A refused bind (a wrong code) shows its toast and
 * the page stays.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.RouteConfig
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.isMobileNO
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActivityBindAccountBinding
import com.zalravia.fanzhuan.viewmodel.BindAccountActViewModel
import com.zalravia.library_model.eventbus.EventRefreshUserInfo

@Route(path = RouteConfig.L_BIND_ACCOUNT_ROUTE)
class BindAccountActivity : CommonActivity() {

    private lateinit var binding: FlipActivityBindAccountBinding
    private lateinit var viewModel: BindAccountActViewModel

    override fun setPageName(): String {
        return "绑定手机号-翻转"
    }

    override fun getLayoutView(): View {
        binding = FlipActivityBindAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topbar.tvTopbarTitle.text = intent.getStringExtra(INTENTKEY_TITLE)
        binding.etBindPhone.setText(intent.getStringExtra(INTENTKEY_PARAM))
    }

    override fun initVMObserve() {
        viewModel = ViewModelProvider(this)[BindAccountActViewModel::class.java]
        viewModel.verifyCodeData.observe(this) {
            binding.cvSendCode.start()
        }
        viewModel.bindAccountData.observe(this) { response ->
            response.datas?.let {
                DBUtil.savePresentCustomDB(it)
                EventBusFactoty.post(EventRefreshUserInfo(it.subverterVo))
            }
            finish()
        }
    }

    override fun initData() {
        binding.cvSendCode.setOnClickListener {
            if (checkPhone()) {
                viewModel.queryVerifyCode(JSONObject().apply {
                    put("mobile", binding.etBindPhone.text.toString())
                    put("codeType", "2")
                })
            }
        }
        binding.btnBind.setOnClickListener {
            if (!checkPhone()) return@setOnClickListener
            if (binding.etBindCode.text.isNullOrEmpty()) {
                showToast(getString(R.string.login_code_input_hint))
                return@setOnClickListener
            }
            viewModel.queryBindPhone(JSONObject().apply {
                put("mobile", binding.etBindPhone.text.toString())
                put("securityCode", binding.etBindCode.text.toString())
            })
        }
    }

    private fun checkPhone(): Boolean {
        if (!isMobileNO(binding.etBindPhone.text.toString())) {
            showToast(getString(R.string.login_phone_error))
            return false
        }
        return true
    }
}
