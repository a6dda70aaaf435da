/*
 * Shows a percentage loading screen while the user level from the launching intent is bound on the
 * server, then opens the customization result web page and closes itself. initData sends the bind
 * request and starts a timer-driven counter. The bind observer stores the returned status and
 * requests user info. The page leaves only once the counter passes 100 and that status matches the
 * view model's success or failure marker. Back presses are ignored, and onDestroy stops the timer
 * and the subscription.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.getIntentBooleanValue
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.config.intentKey_IsFromUserLevel
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.common.factory.CommIntentUtil
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.fanzhuan.databinding.FlipActivityCustomMadeForLoadingBinding
import com.zalravia.fanzhuan.util.IntentUtil
import com.zalravia.fanzhuan.viewmodel.CustomizationViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask

@Route(path = RouteConfig.F_CUSTOM_LOADING)
class CustomizationForLoadingActivity : CommonVMActivity<CustomizationViewModel>() {

    private lateinit var binding: FlipActivityCustomMadeForLoadingBinding
    /**
     * Created in startLoading and cancelled when the page leaves or in onDestroy, so its
     * background thread stops ticking.
     */
    var mTimer: Timer? = null
    /**
     * Progress percentage. It can grow past 100 while the bind status is pending, but is clamped
     * to 100 before the final text is shown.
     */
    var tvLoadingNum = 0
    var mDisposable: Disposable? = null
    var isFromUserLevel = false

    /**
     * Empty until the bind response arrives, so the finish check in startLoading cannot pass
     * before then.
     */
    var bindUserLeverResult = ""

    override fun getLayoutView(): View {
        binding = FlipActivityCustomMadeForLoadingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.addGuideVideoAction("guide_video3")
        TalkingDataUtil.bindEvent(TalkingDataUtil.EVENTID_ENTER_CUSTOMIZE_LOADING)
        isFromUserLevel = getIntentBooleanValue(intent, intentKey_IsFromUserLevel)
        binding.tvTitle.text = "根 据 你 的 目 的 和 英 语 等 级 智 能 定 制 中 …"

        if (!isFromUserLevel) {
            TalkingDataUtil.bindEvent(this, "Lanren_Customization_LoadingPage_Show")
        }
    }

    override fun initVMObserve() {
        super.initVMObserve()
        mViewModel.requestBindUserLevel.observe(this, Observer<Any> {
            bindUserLeverResult = it.toString()
            mViewModel.requestUserInfo()
        })
    }

    override fun initData() {
        val obj = JSONObject()
        obj["flippedUserLevel"] = getIntentStingValue(intent, intentKey_UserLavel)
        // The request and the counter start together, and whichever finishes last decides when the
        // page leaves.
        mViewModel.requestBindUserLevel(obj)
        startLoading()
    }

    fun startLoading() {
        // The Timer's background thread drives the emitter with one onNext(1) per tick; map
        // ignores the emitted value.
        val observable = Observable.create<Int> {
            e ->
            mTimer = Timer().apply {
                // emits a tick every 100 ms
                var timerTask = object : TimerTask() {
                    override fun run() {
                        e.onNext(1)
                    }
                }
                this.schedule(timerTask, 0, 100)
            }
        }
        val increments = observable.map {
            it: Int ->
            var num: Int = (3..10).random()
            if (num % 3 == 0) {
                num
            } else {
                0
            }
        }.observeOn(AndroidSchedulers.mainThread())
        // Values reach this block on the main thread, so the TextView can be updated here; zero
        // ticks change nothing.
        mDisposable = increments.subscribe {
            if (it != 0) {
                tvLoadingNum += it
                // Above 100 the text keeps its last value until the bind status arrives, and every
                // later tick repeats this check.
                if (tvLoadingNum > 100) {
                    //tv_loading_num成100
                    if(mViewModel.userLevelBindSucc == bindUserLeverResult || mViewModel.userLevelBindFaild == bindUserLeverResult) {
                        tvLoadingNum = 100
                        binding.tvLoading.text = "${tvLoadingNum}%"
                        // Stopping both the timer and the subscription keeps later ticks from
                        // opening the web page a second time.
                        mTimer?.cancel()
                        mDisposable?.dispose()
                        if (!isFromUserLevel) {
                            TalkingDataUtil.bindEvent(TalkingDataUtil.EVENTID_ENTER_CUSTOMIZE_RESULT)
                            IntentUtil.startWebActivity(
                                this,
                                ApiConfig.getInstance().HTML_CUSTOMIZE,
                                null,
                                CommIntentUtil.WebTagEnum.CustomizationResult
                            )
                            finish()
                        } else {
                            TalkingDataUtil.bindEvent(TalkingDataUtil.EVENTID_ENTER_CUSTOMIZE_RESULT)
                            IntentUtil.startWebActivity(
                                this,
                                ApiConfig.getInstance().HTML_CUSTOMIZE,
                                null,
                                CommIntentUtil.WebTagEnum.BandUserLevel_CustomizationResult
                            )
                            finish()
                        }
                    }
                } else {
                    binding.tvLoading.text = "${tvLoadingNum}%"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()
        mDisposable?.dispose()
        mDisposable = null
    }

    override fun onBackPressed() {

    }

    override fun setPageName(): String {
        return "课程定制-加载中"
    }
}
