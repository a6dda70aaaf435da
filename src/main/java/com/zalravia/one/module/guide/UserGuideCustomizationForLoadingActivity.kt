/*
 * Shows a simulated progress counter while the user's level is bound on the server, then opens the
 * customization web page. initData sends the level taken from the intent and starts the counter
 * straight away. The bind reply arrives through LiveData and is stored in bindUserLeverResult. The
 * counter's subscriber checks that field on the main thread. The page moves on only after the
 * count passes 100 and the stored reply matches the view model's success or failure marker.
 */
package com.zalravia.one.module.guide

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.fanzhuan.databinding.FlipActivityCustomMadeForLoadingBinding
import com.zalravia.one.module.guide.viewmodel.UserGuideCustomizationViewModel
import com.zalravia.one.module.web.WebActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask

/**
 * 描述：引导页 等级绑定 loading页面
 */
@Route(path = RouteConfig.GO_ONE_ENG_GUIDE_CUSTOM_LOADING)
class UserGuideCustomizationForLoadingActivity :
    BaseActivity<FlipActivityCustomMadeForLoadingBinding, UserGuideCustomizationViewModel>() {

    var mDisposable: Disposable? = null
    var mTimer: Timer? = null
    /**
     * Running percentage. It can climb past 100 while the bind reply is pending, because it is
     * only clamped when the page is left.
     */
    var tvLoadingNum: Int = 0

    /**
     * 此变量主要用于判断绑定等级时候的结果  bindUserLeverResult可能为成功或失败
     */
    var bindUserLeverResult: String = ""

    override fun initView() {
        viewBinding.tvTitle.text = "根 据 你 的 目 的 和 英 语 等 级 智 能 定 制 中 …"
    }

    override fun initData() {

        // Any reply is stored as a string. The counter compares it with userLevelBindSucc and
        // userLevelBindFaild, so a value matching neither keeps the page waiting.
        viewModel.requestBindUserLevel.observe(this) { it ->
            bindUserLeverResult = it.toString()

            viewModel.requestUserInfo()

        }

        val jsonMap = JSONObject()
        jsonMap.put("flippedUserLevel", getIntentStingValue(intent, intentKey_UserLavel))
        viewModel.requestBindUserLevel(jsonMap)

        startLoading()
    }

    fun startLoading() {
        val observable = Observable.create { emitter: ObservableEmitter<Int> ->
            mTimer = Timer()
            // Fires every 100 ms on the timer's own thread. The emitter registers no cancel hook,
            // so the timer must be stopped separately through mTimer.
            mTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    emitter.onNext(0)
                }
            }, 0, 100)
        }
        mDisposable = observable
            .map {
                // Only 3, 6 or 9 survive, which is 3 of the 8 values. Each tick therefore adds
                // 2.25 on average, and the count passes 100 after roughly 45 ticks, about 4.5
                // seconds.
                var num = (3..10).random()
                if (num % 3 != 0) {
                    num = 0
                }
                num
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { step: Int ->
                if (step == 0) {
                    return@subscribe
                }
                tvLoadingNum += step
                // The test is strictly greater than, so a count of exactly 100 shows "100%" and
                // keeps ticking. For example, 99 plus 3 gives 102 and reaches the result check.
                if (tvLoadingNum > 100) {
                    // 加载完毕 等到网络绑定接口返回值
                    if (viewModel.userLevelBindSucc == bindUserLeverResult
                        || viewModel.userLevelBindFaild == bindUserLeverResult
                    ) {
                        // Clamped so that an overshoot such as 105 is displayed as 100%.
                        tvLoadingNum = 100
                        viewBinding.tvLoading.text = tvLoadingNum.toString() + "%"
                        mTimer?.cancel()
                        mDisposable?.dispose()
                        // 加载完毕 跳转到web页面
                        startActivity(
                            Intent(
                                this@UserGuideCustomizationForLoadingActivity,
                                WebActivity::class.java
                            ).apply {
                                putExtra("isShowConfirmBtn", true)
                                putExtra("isShowBack", false)
                                putExtra(
                                    "url",
                                    ApiConfig.instance.HTML_CUSTOMIZE
                                )
                            })
                        finishAfterTransition()
                    }

                } else {
                    // Reached only while the count is at most 100. Once past 100 with no matching
                    // reply, the label keeps its last value.
                    viewBinding.tvLoading.text = tvLoadingNum.toString() + "%"
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing alone does not stop the Timer thread, so both are needed.
        mTimer?.cancel()
        mDisposable?.dispose()
        mDisposable = null
    }

    override fun getPageName(): String {
        return "课程定制-加载中"
    }

    override fun setViewBinding(): FlipActivityCustomMadeForLoadingBinding {
        return FlipActivityCustomMadeForLoadingBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<UserGuideCustomizationViewModel> {
        return UserGuideCustomizationViewModel::class.java
    }

}
