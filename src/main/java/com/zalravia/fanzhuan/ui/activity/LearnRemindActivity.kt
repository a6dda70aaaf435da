/*
 * Lets the user switch study reminders on or off through the app and through WeChat. initData asks
 * the view model for user info, and both view-model results go to refreshUI, which sets the two
 * switches and attaches their listeners. Turning on the WeChat reminder for an account with no
 * WeChat binding starts a WeChat login instead. The auth code comes back as a WXAuthEventBean,
 * queryBindWeChat posts it, and on success it stores the login data and requests wxRemind=1, whose
 * result reaches refreshUI again. initTimeDialog builds a three-wheel time picker that the date
 * row opens.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.bean.Result
import com.zalravia.common.bean.eventbus.WXAuthEventBean
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.http.observable.FRxCompose
import com.zalravia.common.http.observable.HttpObservable
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.showToast
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.logger.L
import com.zalravia.common.widget.PickRemindWheelDialog
import com.zalravia.fanzhuan.databinding.FlipActLearnRemindBinding
import com.zalravia.fanzhuan.viewmodel.UserInfoActViewModel
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearnRemindActivity : CommonVMActivity<UserInfoActViewModel>() {

    override fun EventBusEnabled(): Boolean {
        return true
    }

    /**
     * Set from the stored bindWxFlag inside bindWeiChat and only read there.
     */
    private var bindWxState = false

    /**
     * Subscription of the current WeChat-bind request, kept so that a newer request can dispose of
     * the older one.
     */
    private var disposables: Disposable? = null
    private lateinit var binding: FlipActLearnRemindBinding
    override fun getLayoutView(): View {
        binding = FlipActLearnRemindBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Stays null until initTimeDialog builds it, so the date row's safe call does nothing before
     * then.
     */
    private var pickerViewDialog: PickRemindWheelDialog<String>? = null



    override fun setPageName(): String? {
        return "学习提醒"
    }

    override fun initVMObserve() {
        // The update result and the first fetch both go to refreshUI, so the switches show what
        // the server returned.
        mViewModel.requestUpdateUserInfo.observe(this) { data:UserInfoData ->
            refreshUI(data)
        }
        mViewModel.requestUserInfo.observe(this) { data:UserInfoData ->
            refreshUI(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topbar.tvTopbarTitle.text ="我的学习提醒"

        binding.topbar.tvTopbarRight.text = ""
        binding.topbar.tvTopbarRight.setTextColor(ContextCompat.getColor(this, com.zalravia.library_res.R.color.themeColorBlue))
        binding.topbar.tvTopbarRight.setOnClickListener {
        }
        binding.llRemindDate.setOnClickListener {
            pickerViewDialog?.show()
        }
        binding.tvDesc.text="注意：\n" +
                "① 提醒时间：提醒时间有两个时间段，分别是早上8点和晚上8点，系统会对【未打卡】的同学推送学习提醒。\n" +
                "② 【未打卡】指：在${getString(com.zalravia.common.R.string.app_name)}系统学学习时间＜20min"
    }

     override fun initData() {
        mViewModel.requestUserInfo()
    }


     fun refreshUI(datas:UserInfoData) {
        LogUtil.d("refreshUI")
        // An empty or null userNo leaves the switches and their listeners untouched.
        if (datas.userNo.isNullOrEmpty()){
            return
        }
        // Listeners are removed before isChecked is set, so setting the state from code does not
        // send an update request; they are attached again below.
        binding.switchBtnApp.setOnCheckedChangeListener(null)
        binding.switchBtnWeixin.setOnCheckedChangeListener(null)
        binding.switchBtnApp.isChecked=datas.appRemind==1
        binding.switchBtnWeixin.isChecked=datas.wxRemind==1

        // The isPressed check skips changes the user did not make by touch. The value is sent as
        // the string "1" or "0" but read back as the integer 1.
        binding.switchBtnApp.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            val postData = JSONObject()
            postData["appRemind"] = if (isChecked) "1" else "0"
            mViewModel.requestUpdateUserInfo(postData)
        }
        binding.switchBtnWeixin.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            LogUtil.d("bindWxFlag:==" + DBUtil.presentCustomData?.bindWxFlag.toString())
            // If the stored custom data is null, the account counts as not bound.
            val isWxBound = DBUtil.presentCustomData?.bindWxFlag == 1

            if (!isWxBound) {
                // Not bound to WeChat yet: restore the stored state and start binding
                binding.switchBtnWeixin.isChecked = DBUtil.presentCustomData?.wxRemind ==1
                bindWeiChat()
            }else{
                val postData = JSONObject()
                postData["wxRemind"] = if (isChecked) "1" else "0"
                mViewModel.requestUpdateUserInfo(postData)
            }
        }
    }


    private fun bindWeiChat(){
        // The early return only fires for an account that is already bound, which refreshUI never
        // routes here.
        bindWxState = DBUtil.presentCustomData?.bindWxFlag == 1
        if (bindWxState) {
            showToast("暂不支持更换绑定微信号")
            return
        }
        if (!WechatUtil.wxApi.isWXAppInstalled) {
            showToast("没有安装微信")
            return
        }
        // The login result arrives later, as a WXAuthEventBean handled by onMessageEvent.
        WechatUtil.requestWechatLogin()
    }

    /**
     * With priority 5 and POSTING mode, this handler can cancel delivery so that lower-priority
     * subscribers never see the event. EventBus only allows cancelling in POSTING mode.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: WXAuthEventBean) {
        Log.i("WX", "UserInfo WXAuthEventBean")
        EventBus.getDefault().cancelEventDelivery(event)
        // dataStr is sent to the server as the bind code; a null code is ignored.
        event.dataStr?.let {
            queryBindWeChat(it)
        }

    }

    @Subscribe(priority = 5, threadMode = ThreadMode.POSTING)
    fun onEvent(event: EventRefreshUserInfo) {
        // Consumes the refresh event without doing anything else on this screen.
        EventBus.getDefault().cancelEventDelivery(event)

    }

    private fun queryBindWeChat(dataStr: String) {
        // fastjson's JSONObject(1) only sets the initial capacity.
        val postData = JSONObject(1)
        postData["code"] = dataStr
        // Disposes of any earlier bind request that is still running, so that only the newest
        // response updates the UI.
        if (disposables != null && !disposables!!.isDisposed) {
            disposables!!.dispose()
            disposables = null
        }
        showProgressDialog(false)
        val observable = HttpObservable.post(
            ApiConfig.getInstance().API_Bind_WeChat,
            postData,
            null)
            .compose(FRxCompose.JsonString())
            .observeOn(AndroidSchedulers.mainThread())
        disposables = observable.subscribe(Consumer { stringResult: Result<String>? ->
            hideProgressDialog()
            // Success means ok equals status and datas is not empty. If stringResult is null, both
            // sides are null and compare equal, but the empty-datas check still sends it to the
            // else branch, which then shows no toast.
            if (stringResult?.ok == stringResult?.status && !TextUtils.isEmpty(stringResult?.datas)) {
                val loginDatas = GsonUtils.fromJson(
                    stringResult?.datas,
                    LoginDatas::class.java
                )
                if (loginDatas != null) {
                    DBUtil.savePresentCustomDB(loginDatas)
                    showToast("绑定微信成功")
                    val value = JSONObject()
                    value["wxRemind"] = "1"
                    // The outcome of this update reaches refreshUI through the
                    // requestUpdateUserInfo observer.
                    mViewModel.requestUpdateUserInfo(value)
                } else {
                    showToast("绑定微信失败,请稍后重试~")
                }
            } else {
                if (stringResult != null) {
                    stringResult.message?.let { showToast(it) }
                }
            }
        }
        ) { throwable: Throwable? ->
            hideProgressDialog()
            // Falls back to a fixed failure message when the throwable has no message.
            val exceptionMsg = throwable?.message ?: "绑定微信失败，请稍后重试~"
            showToast(exceptionMsg)
            L.e(throwable, throwable?.message)
        }
    }

    override fun onDestroy() {
        disposables?.dispose()
        disposables = null
        super.onDestroy()
    }

    private fun initTimeDialog() {


        // Three wheels: the half of the day, hours 1 to 12, and minutes 00 to 59.
        val options1Items = arrayListOf("上午","下午")
        val options2Items = ArrayList<String>()
        for (i in 0..11) {
            options2Items.add((i + 1).toString())
        }
        val options3Items = ArrayList<String>()
        for (i in 0..59) {
            var minute = i.toString()
            // Pads single-digit minutes, so 5 becomes "05".
            if (i < 10) {
                minute = "0$i"
            }
            options3Items.add(minute)
        }

        // Matches the default selection below: index 0 is "上午", hour index 6 is "7" and minute
        // index 0 is "00".
        binding.tvRemindDate.text = "上午 7:00"

        pickerViewDialog = PickRemindWheelDialog(this)
        pickerViewDialog?.setNPicker(options1Items, options2Items, options3Items)
        // The half-day wheel does not wrap; the hour and minute wheels do.
        pickerViewDialog?.setCyclic(false, true, true)
        //设置默认选中的三级项目
        pickerViewDialog?.setSelectOptions(0, 6, 0)
        //监听确定选择按钮
        pickerViewDialog?.setOnOptionsSelectListener { options1, option2, options3 ->
            binding.tvRemindDate.text = options1Items.get(options1) + " " + options2Items.get(option2) + ":" + options3Items.get(options3)
            //返回的分别是三个级别的选中位置

        }
    }

}
