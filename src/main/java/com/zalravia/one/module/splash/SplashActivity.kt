/*
 * Splash screen that gates startup on the privacy agreement, then sets up the app and sends the
 * user on. initData records pad detection and checks the stored agreement flag: if it is not set,
 * it shows the agreement dialog; if it is, it calls enterApp. enterApp saves the channel and
 * device ids, runs initApp to configure third-party libraries, and then, in a coroutine, reads
 * stored tokens and the local user record. From these it opens the login, identity or main screen
 * and finishes itself. initApp is called only from enterApp, so no library set-up happens until
 * the agreement flag is true.
 */
package com.zalravia.one.module.splash

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tendcloud.tenddata.TalkingDataSDK
import com.vo.common.BaseApplication
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.isDebug
import com.zalravia.common.CommonApplication
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DeviceUtil
import com.zalravia.common.util.SkUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.one.OneSentenceApplication
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.PrivacyAgreementDialog
import com.zalravia.one.databinding.ActivitySplashBinding
import com.zalravia.one.module.identity.IdentityActivity
import com.zalravia.one.module.login.LoginActivity
import com.zalravia.one.module.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {
    override var isSplash: Boolean = true

    /**
     * Filled from the local database inside the enterApp coroutine and read straight away to
     * choose between the identity and main screens.
     */
    private var userInfo: UserInfo? = null
    override fun initData() {
        CommonApplication.setInitApp(1)
        XKeyValue.putBoolean("is_pad", DeviceUtil.isRealPad(this))
        // 获取key对应的值
        val isAgreePrivacyAgreement = XKeyValue.getBoolean("is_agree_privacy_agreement")
        // A false flag keeps the app on this screen behind a non-cancelable dialog, and none of
        // the SDK set-up in initApp runs.
        if (!isAgreePrivacyAgreement) {
            showPrivacyAgreement(false)
        } else {
            enterApp()
        }
    }

    private fun showPrivacyAgreement(canCancelable: Boolean) {
        val privacyAgreementDialog = PrivacyAgreementDialog(this, R.style.FullScreenDialogStyle, canCancelable)
        privacyAgreementDialog.show()
    }

    fun enterApp() {

        // The same meta-data key is read again in initTalkingData, which has its own fallback for
        // a missing value.
        val channalID = DeviceUtil.getAppMetaData(BaseApplication.instance, "TD_CHANNEL_ID")
        XKeyValue.putString("channel_id", channalID!!)
        // The device id is generated only when none is stored, so it stays the same on later
        // launches.
        if (TextUtils.isEmpty(XKeyValue.getString("device_id"))) {
            val deviceID = DeviceUtil.getDeviceId(this)
            XKeyValue.putString("device_id", deviceID)
        }

        // Runs before routing so that libraries such as ARouter and the refresh defaults are ready
        // before the next activity is created.
        initApp()

        // 使用lifecycleScope.launch启动协程
        lifecycleScope.launch(Dispatchers.IO) {
            val token = XKeyValue.getString("access_token")
            // Routing: an empty access_token goes to login, and so does a token with an empty
            // refresh_token. Both present with a stored user whose isnew is 1 goes to identity.
            // Both present with no stored user, or any other isnew value, goes to main.
            if (token.isEmpty()) {
                jumpLogin()
            } else {
                val refresh_token = XKeyValue.getString("refresh_token")
                if (refresh_token.isNotEmpty()) {
                    userInfo = DataBaseUtil.queryUserInfo()
                    if( userInfo != null &&  userInfo!!.isnew ==1){
                        jumpIdentity()
                    }else{
                        jumpMain()
                    }
                } else {
                    jumpLogin()
                }
            }
        }

    }

    private fun jumpMain() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        this@SplashActivity.finish()
    }

    private fun jumpIdentity() {
        startActivity(Intent(this@SplashActivity, IdentityActivity::class.java))
        this@SplashActivity.finish()

    }

    private fun jumpLogin() {
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        // Only the login path turns off the transition animation.
        this@SplashActivity.overridePendingTransition(0, 0)
        this@SplashActivity.finish()
    }

    private fun initApp() {
        initCrash()
        //GSY
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        initRefreshLayout()
        SkUtils.init(this@SplashActivity)
        regToWx()
        // ARouter's logging and debug modes must be switched on before init to take effect, and
        // here they apply only to debug builds.
        if (isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(OneSentenceApplication.instance)
        initTalkingData()  //初始化统计服务
    }

    private fun initRefreshLayout() {
        // These creators become the defaults for every SmartRefreshLayout built afterwards that
        // does not set its own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, _: RefreshLayout ->
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            ClassicsFooter(context)
        }
    }

    private fun initCrash() {
        // Restarting at SplashActivity means that relaunching after a crash goes through the
        // agreement check and token routing again.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .showErrorDetails(true)
            .showRestartButton(true)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(SplashActivity::class.java)
            .apply()

    }

    private fun initTalkingData() {
        var appChannel = DeviceUtil.getAppMetaData(this, "TD_CHANNEL_ID")
        // Falls back to "talkingData" when the meta-data is null or empty.
        if (appChannel == null || appChannel.isEmpty()) {
            appChannel = "talkingData"
        }
        TalkingDataSDK.setConfigurationDisable(8)

        TalkingDataSDK.initSDK(
            this, "YOUR_TALKINGDATA_APP_ID", appChannel,
            packageName
        )
        //捕捉异常
        TalkingDataSDK.setReportUncaughtExceptions(true)
    }

    private fun regToWx() {
        WechatUtil.registerWechat()
    }

    override fun setViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun getPageName(): String {
        return "引导页面"
    }


    override fun initView() {
    }

    override var isFullScreen: Boolean = true

    override fun setViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

}
