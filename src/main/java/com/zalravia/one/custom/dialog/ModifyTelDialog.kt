/*
 * Lets the profile screen change the user's phone number: the user types an 11-character number,
 * requests a 4-character code, then confirms to bind the number. Two text watchers keep the
 * confirm button clickable only while both fields have exactly those lengths. The phone watcher
 * also opens the get-code button once the number reaches 11 characters. Requesting a code starts a
 * 60-second countdown, and the isCountDown flag makes controlVerificationCodeClick ignore enable
 * or disable requests while it runs. Network results arrive on the main thread, where the dialog
 * updates its views and, after a successful bind, asks the activity to reload user info.
 */
package com.zalravia.one.custom.dialog

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.util.isMobile
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogModifyTelBinding
import com.zalravia.one.module.profile.ProfileActivity
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModifyTelDialog(val activity: ProfileActivity, private val title: String) : BaseDialog<DialogModifyTelBinding>(activity) {
    /**
     * Keeps the running countdown object reachable; replaced each time startCountdown runs.
     */
    var timer: CountDownTimer? = null
    /**
     * True from a get-code request until onFinish or a failed request; while true,
     * controlVerificationCodeClick leaves the get-code button as it is.
     */
    var isCountDown: Boolean = false

    override fun initView() {
        viewBinding.tvTitle.text = title
        viewBinding.etInputTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only length is checked here; the number's format is checked by isMobile when
                // get-code is tapped. For example, 11 digits with a 3-character code leaves
                // confirm disabled but enables get-code.
                if (s.toString().length == 11) {
                    if (viewBinding.etInputCode.text.length == 4) {
                        viewBinding.rlConfirm.setBackgroundResource(R.drawable.btn_confirm_bg)
                        viewBinding.rlConfirm.isClickable = true
                    } else {
                        viewBinding.rlConfirm.setBackgroundResource(R.drawable.btn_cancel_bg)
                        viewBinding.rlConfirm.isClickable = false
                    }
                    controlVerificationCodeClick(true)

                } else {
                    viewBinding.rlConfirm.setBackgroundResource(R.drawable.btn_cancel_bg)
                    viewBinding.rlConfirm.isClickable = false
                    controlVerificationCodeClick(false)
                }
            }
        })

        viewBinding.etInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the phone watcher, so the confirm state is correct whichever field was
                // edited last.
                if (s.toString().length == 4 && viewBinding.etInputTel.text.toString().length == 11) {
                    viewBinding.rlConfirm.setBackgroundResource(R.drawable.btn_confirm_bg)
                    viewBinding.rlConfirm.isClickable = true
                } else {
                    viewBinding.rlConfirm.setBackgroundResource(R.drawable.btn_cancel_bg)
                    viewBinding.rlConfirm.isClickable = false
                }
            }
        })

        viewBinding.rlGetCode.onSingleClick {
            if (TextUtils.isEmpty(viewBinding.etInputTel.text.toString())) {
                ToastUtils.showShort(context.resources.getString(R.string.tel_not_blank))
            } else if (viewBinding.etInputTel.text.toString().isMobile()) {
                viewBinding.loadingCode.visibility = View.VISIBLE
                viewBinding.tvCodeCountdown.visibility = View.INVISIBLE
                requestVerificationCode(viewBinding.etInputTel.text.toString())
                // Disabled at once so repeated taps cannot send a second request before the
                // response arrives; it opens again only through controlVerificationCodeClick.
                viewBinding.rlGetCode.isClickable = false
                isCountDown = true

            } else {
                ToastUtils.showShort(context.resources.getString(R.string.incorrect_phone_number_format))
            }
        }
        // Get-code starts disabled because the number field starts empty.
        controlVerificationCodeClick(false)

        viewBinding.rlConfirm.onSingleClick {
            if (TextUtils.isEmpty(viewBinding.etInputTel.text.toString())) {
                ToastUtils.showShort(context.getString(R.string.tel_not_blank))
            } else {
                // Confirm is clickable only after both lengths match, so the code has 4 characters
                // here; its content is not checked on the client.
                bindMobile(viewBinding.etInputTel.text.toString(), viewBinding.etInputCode.text.toString())
            }
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }

    private fun requestVerificationCode(mobile: String) {
        val params: HashMap<String, String> = HashMap()
        params["mobile"] = mobile
        params["codeType"] = "2"

        // The request is started on the IO dispatcher, and observeOn moves the result back to the
        // main thread before any view is touched.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HttpUtils.addDisposable(
                HttpUtils.lanRenRetrofitApi.requestVerificationCode(
                    HttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            params
                        )
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccess) {
                            // Only a successful response starts the countdown; the error path
                            // restores the label without starting it.
                            viewBinding.loadingCode.visibility = View.INVISIBLE
                            viewBinding.tvCodeCountdown.visibility = View.VISIBLE
                            startCountdown()
                        } else {
                            showGetCodeAgain()
                        }
                    }, { e: Throwable ->
                        showGetCodeAgain()
                        HttpUtils.showErrorToast(e, "获取验证码失败")
                    })
            )
        }
    }

    /**
     * After a code request that failed: the spinner gives way to the label again, and get-code can
     * be tapped again when the number has 11 digits.
     */
    private fun showGetCodeAgain() {
        viewBinding.loadingCode.visibility = View.INVISIBLE
        viewBinding.tvCodeCountdown.visibility = View.VISIBLE
        isCountDown = false
        controlVerificationCodeClick(viewBinding.etInputTel.text.toString().length == 11)
    }

    private fun bindMobile(mobile: String, code: String) {
        activity.showLoading()

        val params: HashMap<String, String> = HashMap()
        params["mobile"] = mobile
        params["securityCode"] = code
        activity.lifecycleScope.launch(Dispatchers.IO) {
            HttpUtils.addDisposable(
                HttpUtils.lanRenRetrofitApi.bindMobile(
                    HttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            params
                        )
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        if (response.isSuccess) {
                            // Asks the activity to reload user info first, then hides loading and
                            // closes the dialog.
                            activity.requestUserInfo()

                            activity.hideLoading()
                            dismiss()
                        } else {
                            activity.hideLoading()
                        }
                    }, { e: Throwable ->
                        activity.hideLoading()
                        HttpUtils.showErrorToast(e, "绑定手机号失败")
                    })
            )
        }
    }

    /**
     * Called with true or false by the phone watcher and by onFinish; it does nothing while
     * isCountDown is true, so the countdown keeps the button disabled.
     */
    private fun controlVerificationCodeClick(isClick: Boolean) {
        if (!isCountDown) {
            if (isClick) {
                viewBinding.rlGetCode.isClickable = true
                viewBinding.rlGetCode.setBackgroundResource(R.drawable.btn_get)
            } else {
                viewBinding.rlGetCode.isClickable = false
                viewBinding.rlGetCode.setBackgroundResource(R.drawable.btn_countdown)
            }
        }
    }

    fun startCountdown() {
        isCountDown = true
        // Runs for 60000 ms with 1000 ms ticks. Integer division truncates, so 45200 ms remaining
        // shows "45s".
        timer = object : CountDownTimer((60000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvCodeCountdown.text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                // The flag must be cleared first, otherwise the following
                // controlVerificationCodeClick(true) would be ignored.
                isCountDown = false
                viewBinding.tvCodeCountdown.text = context.resources.getString(R.string.get)
                // Opens get-code again without rechecking the current number's length.
                controlVerificationCodeClick(true)
            }
        }
        timer!!.start()
    }

    /**
     * Inflates the layout into the window's content view and attaches it there at once, because
     * attachToRoot is true.
     */
    override fun setViewBinding(): DialogModifyTelBinding {
        return DialogModifyTelBinding.inflate(
            layoutInflater, window?.decorView?.findViewById(android.R.id.content), true
        )
    }
}
