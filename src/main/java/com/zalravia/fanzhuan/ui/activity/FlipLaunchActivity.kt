/*
 * Runs the launch gate: on first use a policy dialog must be accepted, which stores a flag in
 * shared preferences and schedules crash reporting setup, while later launches skip it. Debug
 * builds then ask which server environment to use. Every path ends in checkEasyPermission, which
 * requests the storage permissions through EasyPermissions until they are granted, then goes to
 * login or loads user info. Permission results return through onRequestPermissionsResult, which
 * hands them to EasyPermissions so it calls onPermissionsDenied or runs checkEasyPermission again.
 */
package com.zalravia.fanzhuan.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.bugly.crashreport.CrashReport
import com.zalravia.common.CommonApplication
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DeviceUtil
import com.zalravia.common.util.SharedPreferencesUtils
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActivityLaunchBinding
import com.zalravia.fanzhuan.widget.FlipPolicyDialog
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

@Deprecated("弃用")
class FlipLaunchActivity : CommonVMActivity<CommonViewModel>() {

    /** The Flip program's launcher is its splash screen: it marks the app initialised (see CommonActivity). */
    override var isSplash = true

    private lateinit var binding: FlipActivityLaunchBinding
    /**
     * Set while the denial dialog is up so repeated denial callbacks don't stack a second dialog;
     * both of its buttons clear it.
     */
    private var isDialogShow = false
    private var mPolicyDialog: FlipPolicyDialog? = null

    private val NEED_PERMISSION = 123
    internal var mPerms: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog
    /**
     * Preferences key for the accepted-policy flag; a missing value reads as false, so a fresh
     * install always sees the policy dialog.
     */
    private var AgreePolicyTag = "hasAgreePolicy"
    override fun getLayoutView(): View {
        // 被重新带到前台的启动页直接关闭
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
        setTheme(R.style.AppTheme_Launcher)
        binding = FlipActivityLaunchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonApplication.setInitApp(1)
        if (isFinishing) {
            return
        }
        //是否初次使用，默认需要选择是否同意
        if (!SharedPreferencesUtils.getBoolean(this, AgreePolicyTag, false)) {
            //显示第一次隐私弹窗提示
            showPolicyDialog()
        } else {
            // In debug builds the environment must be picked first, so the permission check runs
            // from that dialog's click handler instead of here.
            if (AppUtil.isDebug()) {
                showSingleChoiceDialog()
            } else {
                postDelayed({ checkEasyPermission() }, 200)
            }
        }
    }

    private fun showSingleChoiceDialog() {
        val environments = arrayOf("本地环境", "测试环境", "线上环境")
        val activity = this
        // The dialog can't be cancelled, so nothing continues until an item is chosen.
        QMUIDialog.CheckableDialogBuilder(this)
            .setTitle("请选择服务器环境")
            .addItems(environments) { di: DialogInterface, i: Int ->
                NetWorkConfig.setEnvironmentType(i)
                activity.postDelayed({ activity.checkEasyPermission() }, 200)
                di.dismiss()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create(mCurrentDialogStyle).show()
    }

    override fun initVMObserve() {
        // Stores each app config delivered by the request started in initData.
        mViewModel.requestAppConfig.observe(this){
            FlipAppContext.setAppConfig(it)
        }
    }

    override fun initData() {
        mViewModel.requestAppConfig()
    }

    /**
     * 第三方sdk初始化
     */
    private fun initOthersSdkInMainTread() {
        // Crash reporting setup waits two seconds; in this class it is reached only from the
        // policy accept button, not on later launches.
        postDelayed({ initBugly() }, 2000)
    }

    /**
     * bugly
     */
    fun initBugly() {
        val context = this
        // 获取当前包名
        val packageName = packageName
        // The channel comes from the TD_CHANNEL_ID meta-data entry.
        val channel = DeviceUtil.getAppMetaData(context, "TD_CHANNEL_ID")

        val strategy = CrashReport.UserStrategy(context)
        strategy.setAppChannel(channel) //设置渠道
        strategy.setAppPackageName(packageName) //设置包名
        strategy.appVersion = "1.0" //App的版本
        // Tags crash reports with the stored user number.
        CrashReport.setUserId(context, DBUtil.getUserNo()) //用于标记异常上报时哪个用户的数据

        //上传用户信息，便于后台对应到是谁发生crash
        CrashReport.putUserData(context, "buildTime", "2025-08-12 10:30:09")
        CrashReport.putUserData(
            context, "buildCode",
            1.toString()
        )
        // The debug flag decides both the development-device mark and the debug argument passed to
        // initCrashReport.
        CrashReport.setIsDevelopmentDevice(context, AppUtil.isDebug()) // 设置是否为开发设备

        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", AppUtil.isDebug(), strategy)
    }

    private fun requestEasyPermission() {
        // EasyPermissions shows the rationale first when the system says one is needed, then asks
        // for every entry of mPerms under NEED_PERMISSION.
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(this, NEED_PERMISSION, *mPerms)
                .setRationale("我们需要获取存储权限，来保证声音的正常播放及下载；\n通话权限仅用来确认您的设备ID，以保证声音的正常播放及您的账户安全。")
                .setPositiveButtonText("确定")
                .setNegativeButtonText("取消")
                .build()
        )
    }

    private fun showPolicyDialog() {
        // The first call builds a dialog that can't be dismissed except through accept or decline,
        // and decline closes the activity; later calls show the same instance again.
        if (mPolicyDialog == null){
            val activity = this
            mPolicyDialog = FlipPolicyDialog.Builder(this).setPositiveButton("  同意  ") { di, i ->
                di.dismiss()
                // Saving the flag before continuing sends later launches through the else branch
                // of initView.
                SharedPreferencesUtils.saveBoolean(activity, AgreePolicyTag, true)
                activity.initOthersSdkInMainTread()
                if (AppUtil.isDebug()){
                    showSingleChoiceDialog()
                }else{
                    checkEasyPermission()
                }
            }.setNegativeButton("不同意") { di, i -> activity.finish() }.create()
            mPolicyDialog?.setCancelable(false)
            mPolicyDialog?.setCanceledOnTouchOutside(false)
            mPolicyDialog?.show()
        } else if (mPolicyDialog!= null){
            mPolicyDialog?.show()
        }
    }

    /**
     * EasyPermissions calls this again once every permission requested under code 123 is granted,
     * so it serves as both the first check and the continuation after granting.
     */
    @AfterPermissionGranted(123)
    fun checkEasyPermission() {
        if (hasNeedPermissions()) {
            // A logged-in user is still sent to login if getPresentCustomDB returns null once the
            // user info request reports back; otherwise, as the login screens decide, a level that
            // is empty or "A0" goes to the onboarding and any other to the main page.
            if (DBUtil.isLogin()) {
                mViewModel.requestUserInfo().observe(this) {
                    if (DBUtil.getPresentCustomDB() == null) {
                        RouteFactory.goLogin()
                    } else {
                        val level = DBUtil.getPresentCustomData()?.flippedUserLevel
                        val page = if (level.isNullOrBlank() || "A0" == level) CustomizationForLabelActivity::class.java else FlipMainActivity::class.java
                        startActivity(Intent(this, page))
                        finish()
                    }
                }
            } else {
                RouteFactory.goLogin()
            }
        } else {
            // The request's result re-enters this method when granted or reaches
            // onPermissionsDenied when refused.
            requestEasyPermission()
        }
    }

    //检测是否有需要的权限
    private fun hasNeedPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, *mPerms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (isDialogShow) {
            return
        }
        isDialogShow = true
        val activity = this
        // The first button dismisses the dialog and asks again; the second opens this app's
        // details page in system settings.
        val dialog = CustomDialog.Builder(activity).setTitle("用户须知")
            .setMessage(
                "我们需要获取存储权限，来保证声音的正常播放及下载；\n通话权限仅用来确认您的设备ID，以保证声音的正常播放及您的账户安全。\n请在[设置-应用信息页-应用权限]中重新授权"
            )
            .setPositiveButton("已完成") { di, i ->
                di.dismiss()
                isDialogShow = false
                requestEasyPermission()
            }
            .setNegativeButton("去设置") { di, i ->
                isDialogShow = false
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers onPermissionsDenied and the annotated
        // checkEasyPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun setPageName(): String {
        return "启动页-翻转"
    }
}
