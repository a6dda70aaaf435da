/*
 * Shows and edits the signed-in user's profile: avatar, nickname, and phone and WeChat binding
 * state. Values are read from DBUtil's stored user record, and changes are sent through
 * UserInfoActViewModel. A picked or photographed avatar is uploaded first, and the returned URL is
 * then sent as a headPortrait update, while nickname edits are sent directly. LiveData observers
 * set up in initVMObserve write results back to DBUtil and redraw the screen through loadDBData.
 * EventBus events trigger refreshes and deliver the WeChat auth code that completes binding, and
 * logout clears the user tables before routing to login.
 */
package com.zalravia.fanzhuan.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.bean.eventbus.WXAuthEventBean
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.FileUtils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.cameraPerms
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.databinding.FlipActivityUserInfoBinding
import com.zalravia.fanzhuan.viewmodel.UserInfoActViewModel
import com.zalravia.fanzhuan.widget.EditNameDialog
import com.zalravia.fanzhuan.widget.RoundHeadPortraitSelectDialog
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.lang.ref.WeakReference

/**
 * @activity : `翻转`个人信息页面
 */
class FlipUserInfoActivity : CommonActivity() {
    private val tag = "UserInfoAct"
    private lateinit var binding: FlipActivityUserInfoBinding
    /**
     * Assigned in initVMObserve; every use is null-safe, so a request made while it is null is
     * skipped.
     */
    var viewModel: UserInfoActViewModel? = null
    /**
     * Set by loadDBData; an empty value means no phone is bound, and it is passed as the parameter
     * of the bind-account route.
     */
    private var mobile = ""
    /**
     * Kept so onActivityResult can forward camera or gallery results to the open dialog; cleared
     * once an upload request has been made.
     */
    private var headDialog: RoundHeadPortraitSelectDialog? = null
    /**
     * Only headPortrait is written here, after a successful upload.
     */
    private var mUserBeanParams = UserInfoData()

    //微信绑定状态，true已绑定，false未绑定
    private var bindWxState = false

    override fun EventBusEnabled(): Boolean {
        return true
    }

    override fun setPageName(): String {
        return "用户信息-翻转"

    }

    override fun getLayoutView(): View {
        // binding is assigned here, and every other method reads it, so this must run before them.
        binding = FlipActivityUserInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initVMObserve() {
        viewModel = ViewModelProvider(this)[UserInfoActViewModel::class.java]
        // Confirmed updates are only persisted locally here; the nickname label was already
        // changed in the dialog callback.
        viewModel?.requestUpdateUserInfo?.observe(this) {
            DBUtil.updatePresentCustomInfo(it)
        }
        // The avatar change takes two requests in order: the upload returns fileUrl, which is
        // shown at once and then sent as headPortrait.
        viewModel?.requestUploadImage?.observe(this) {
            //成功后上传图片对应地址
            mUserBeanParams.headPortrait = it.fileUrl
            //显示图片
            Glide.with(this)
                .load(it.fileUrl)
                .apply(GildeUtil.userHeadPortraitOptions)
                .into(binding.ivHeadview)

            val jsonObject = JSONObject().apply {
                put("headPortrait", it.fileUrl)
            }
            viewModel?.requestUpdateFlipUserInfo(jsonObject)
        }

        //微信绑定
        viewModel?.bindWeiChat?.observe(this){
            // Saves the returned record, then reloads the views, so the WeChat row reads bound and
            // bindWxState becomes true.
            DBUtil.savePresentCustomDB(it)
            ViewUtils.showBlackStyleToast("绑定微信成功")
            loadDBData()
        }
        //退出登录
        viewModel?.logoutData?.observe(this) {
            //清除db
            DBUtil.deleteAllUserTab()
            RouteFactory.goLogin()
            finish()
        }

    }

    override fun initView(state: Bundle?) {
        binding.topbar.tvTopbarTitle.text = "个人资料"

    }

    override fun initData() {
        binding.tvOutlogin.setOnClickListener {
            showExitDialog()
        }
        binding.topbar.ivTopbarBack.setOnClickListener {
            finish()
        }

        binding.llName.setOnClickListener {
            showEditNameDialog(binding.tvName)
        }
        binding.ivHeadview.setOnClickListener {
            showHeadDialog()
        }
        binding.llBindPhone.setOnClickListener {
            // Ignores rapid repeat taps, so only one bind-account screen opens.
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // Capacity 2 matches the two entries: the title and the current mobile, which is ""
            // when none is bound.
            val bundle = Bundle(2).apply {
                putString(INTENTKEY_TITLE, "手机号绑定")
                putString(INTENTKEY_PARAM, mobile)
            }

            RouteFactory.go("/go/bindAccount", bundle)
        }

        //绑定微信
        binding.llBindWeixin.setOnClickListener {
            bindWeiChat()
        }

        // Initial fill from the database; later redraws come from onRefreshEvent and the WeChat
        // bind observer.
        loadDBData()

    }

    /**
     * 微信绑定
     */
    private fun bindWeiChat(){
        // An already bound account only gets a toast. Otherwise WeChat login is requested if the
        // app is installed, and its code returns through onWeChatEvent.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }

        //已绑定
        if(bindWxState){
            ViewUtils.showBlackStyleToast("暂不支持更换绑定微信号")
        }else{
            //未绑定
            if (WechatUtil.wxApi.isWXAppInstalled) {
                WechatUtil.requestWechatLogin()
            } else {
                ViewUtils.showBlackStyleToast("没有安装微信")
            }
        }

    }

    /**
     * 打开切换头像弹窗
     */
    private fun showHeadDialog() {
        // The avatar dialog is created only once the camera permissions are granted; on denial,
        // the helper's message is logged and toasted.
        showRequestPermissionDialog(this,
            block = {
                headDialog = RoundHeadPortraitSelectDialog(this@FlipUserInfoActivity)
                headDialog?.let { headDia ->
                    headDia.setListener(HeadPortraitSelectResultListener(this@FlipUserInfoActivity))

                    headDia.show(supportFragmentManager)
                }
            },
            otherAction = {
                //权限被拒绝后的操作
                LogUtils.tag("TAG_LSY_").d(it)
                showToast(it)
            },

            cameraPerms
        )

    }


    /**
     * 切换头像回调
     */
    inner class HeadPortraitSelectResultListener(activity: Activity) :
        RoundHeadPortraitSelectDialog.HeadPortraitSelectResult {

        /**
         * Both callbacks run only while this reference still resolves to an activity.
         */
        private val activityRef = WeakReference<Activity>(activity)

        /**
         * A null file does nothing; otherwise the file is wrapped in a one-item list for
         * requestUploadImage.
         */
        override fun onResult(file: File?) {
            //选择图片
            activityRef.get()?.let { activity ->
                file?.let {
                    val mFiles: MutableList<File?> = ArrayList()
                    mFiles.add(file)
                    //上传图片
                    viewModel?.requestUploadImage(mFiles)
                    headDialog = null
                }

            }
        }

        /**
         * A photo bitmap is first written to a file by FileUtils, then uploaded the same way as a
         * picked file.
         */
        override fun onResultBitmap(bitmap: Bitmap?) {
            //拍照
            if (bitmap != null) {
                activityRef.get()?.let { activity ->
                    val file = FileUtils.saveBitmapFile(bitmap)
                    val mFiles: MutableList<File?> = ArrayList()
                    mFiles.add(file)
                    //上传图片
                    viewModel?.requestUploadImage(mFiles)
                    headDialog=null
                }
            }

        }

    }

    /**
     * 个人信息 -> 填充数据
     */
    private fun loadDBData(){
        // Every view here reflects DBUtil.presentCustomData, the last saved record.
        binding.tvName.text= DBUtil.presentCustomData?.nickname.toString()//用户名称
        binding.tvUserno.text = DBUtil.getUserNo()//用户编号
        mobile = DBUtil.presentCustomData?.mobile ?: ""
        binding.tvBindPhone.text = if (TextUtils.isEmpty(mobile)) "未绑定" else "已绑定"
        // Only bindWxFlag == 1 counts as bound; any other value, or a missing record (null == 1 is
        // false), shows unbound.
        val weChatStatus = DBUtil.presentCustomData?.bindWxFlag == 1
        binding.tvBindWeixin.text = if (weChatStatus) "已绑定" else "未绑定"
        bindWxState = weChatStatus

        //加载头像
        Glide.with(this)
            .load(DBUtil.presentCustomData?.headPortrait)
            .apply(GildeUtil.userHeadPortraitOptions)
            .into(binding.ivHeadview)

    }

    /**
     *修改昵称弹窗
     * @param tvUserName TextView
     */
    private fun showEditNameDialog(tvUserName: TextView) {
        // The dialog opens prefilled with the name currently shown.
        EditNameDialog.Builder(this)
            .setInitText(tvUserName.text.toString())
            .addOnTextWatcherListener()
            .setDialogCancelable(true)
            .setOnCommitClickListener(object : EditNameDialog.OnCommitClickListener {
                override fun onCommitClick(dialog: EditNameDialog?, name: String) {
                    // The label changes before the server replies; the request carries only the
                    // nickname field.
                    tvUserName.text = name
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    val jsonObject = JSONObject().apply {
                        put("nickname", name)
                    }
                    viewModel?.requestUpdateFlipUserInfo(jsonObject)
                }
            })
            .show()
    }

    /**
     *退出当前账户
     */
    private fun showExitDialog() {
        // Logout is requested only from the positive button; the cleanup and navigation happen in
        // the logoutData observer.
        CustomDialog.Builder(this)
            .setMessage("确认退出当前账号？")
            .setTitle("提示")
            .setGravity(Gravity.CENTER)
            .setPositiveButton("退出") { dia, _ ->
                dia.dismiss()
                //执行退出账户逻辑
                viewModel?.queryLogout()
            }
            .setNegativeButton("取消") { dia, _ -> dia.dismiss() }
            .create()
            .show()
    }

    private fun showUnBindResultDialog(){
        CustomDialog.Builder(this)
            .setMessage("当前账号只有一个登录方式，需绑定手机号才可解绑？")
            .setTitle("解绑失败")
            .setGravity(Gravity.CENTER)
            .setPositiveButton("绑定手机号") { dia, _ ->
                dia.dismiss()
            }
            .setNegativeButton("取消") { dia, _ -> dia.dismiss() }
            .create()
            .show()

    }

    /**
     * eventBus 收到消息后，修改头像及昵称
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    fun onRefreshEvent(event: EventRefreshUserInfo) {

        // Runs on the thread that posts the event and redraws everything from the stored record.
        loadDBData()
    }

    /**
     * 微信回调后获取CODE ,调用绑定微信接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatEvent(event: WXAuthEventBean) {
        // An event with null dataStr is ignored; otherwise the code is sent as {"code": value} to
        // queryBindWeChat.
        event.dataStr?.let {
            val jsonObject = JSONObject()
            Log.e(tag, "WxCode received")
            jsonObject["code"] = it
            viewModel?.queryBindWeChat(jsonObject)
        }
    }


    /**
     * 拍照和选择头像页面 - 添加返回事件
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes camera and gallery results on to the avatar dialog; when no dialog is held,
        // nothing further happens.
        super.onActivityResult(requestCode, resultCode, data)
        headDialog?.onActivityResult(requestCode, resultCode, data)
    }

}
