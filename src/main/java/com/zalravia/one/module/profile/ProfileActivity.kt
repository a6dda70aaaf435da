/*
 * Profile screen opened from the Mine tab: shows the stored user (avatar, nickname, ID, phone,
 * WeChat binding, identity, VIP) and lets the user change the nickname, the avatar (gallery or
 * camera, uploaded then saved as headImg), bind a phone number, bind WeChat, pick an identity and
 * sign out. Every change is sent through ProfileViewModel; the user returned by the server is
 * stored in Room and redrawn.
 */
package com.zalravia.one.module.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.UserInfo
import com.vo.common.util.CompressUtil
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.factory.RouteFactory
import com.vo.common.util.getAppCacheDir
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.showToast
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.BindWxDialog
import com.zalravia.one.custom.dialog.ModifyNickNameDialog
import com.zalravia.one.custom.dialog.ModifyTelDialog
import com.zalravia.one.custom.dialog.PictureSelectDialog
import com.zalravia.one.custom.dialog.SignOutDialog
import com.zalravia.one.databinding.ActivityProfileBinding
import com.zalravia.one.module.identity.IdentityActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ProfileActivity : BaseActivity<ActivityProfileBinding, ProfileViewModel>() {

    /**
     * Last user shown by showUserInfo. It stays null until the cached or fetched user arrives, so
     * clicks before then act as if there is no phone, no binding and no VIP.
     */
    private var userInfo: UserInfo? = null

    override fun initView() {
        // The 1000 passed to onSingleClick is the interval in ms within which repeat clicks are
        // dropped; every row here uses it.
        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }
        viewBinding.rlProfileAvatar.onSingleClick(1000, false) {
            PictureSelectDialog(this).show()
        }
        viewBinding.rlProfileNickname.onSingleClick(1000, false) {
            ModifyNickNameDialog(this).show()
        }
        viewBinding.rlProfileId.onSingleClick(1000, false) {
            // Copies an empty string when no user is loaded yet.
            ShareUtil.copyToClipboard(userInfo?.userNo ?: "")
        }
        viewBinding.rlProfileTel.onSingleClick(1000, false) {
            // A null or empty mobile opens the dialog in bind mode; any stored number opens it in
            // change mode.
            ModifyTelDialog(this, if (userInfo?.mobile.isNullOrEmpty()) "绑定手机号" else "更换手机号").show()
        }
        viewBinding.rlProfileWechat.onSingleClick(1000, false) {
            // A bound account has nothing left to bind.
            if (userInfo?.bindWxFlag != 1) {
                BindWxDialog(this).show()
            }
        }
        viewBinding.rlProfileIdentity.onSingleClick(1000, false) {
            startActivity(Intent(this, IdentityActivity::class.java))
        }
        viewBinding.rlProfileVip.onSingleClick(1000, false) {
            // Members open the same route with an extra second argument; everyone else, including
            // a not-yet-loaded user, gets the one-argument call.
            if (userInfo?.vipflag == 1) RouteFactory.goBuyVip("Profile", "会员详情") else RouteFactory.goBuyVip("Profile")
        }
        viewBinding.rlProfileSignOut.onSingleClick(1000, false) {
            SignOutDialog(this) {
                // The server call runs only if the dialog invokes its callback; the local clean-up
                // waits for signOutData.
                viewModel.signOut(RequestParamsUtil.generateStringParams(HashMap()))
            }.show()
        }
        // WXEntryActivity posts the authorization code of the WeChat log-in BindWxDialog started.
        XEventBus.removeObserve("wx_authorization_success")
        // Tied to this activity's lifecycle; the removeObserve above first clears any earlier
        // observer of the same channel.
        XEventBus.observe(this, "wx_authorization_success", false) { code: String ->
            if (code != "未授权") {
                val params = HashMap<String, String>()
                params["code"] = code
                viewModel.bindWx(RequestParamsUtil.generateStringParams(params))
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The fetched user and the result of a nickname or avatar change both go through
        // saveAndShow, so the cache and the screen get the same user.
        viewModel.userInfoData.observe(this) { saveAndShow(it) }
        viewModel.getModifyResult().observe(this) { saveAndShow(it) }
        // Changing the avatar takes two steps: the upload answer's fileUrl is sent as headImg, and
        // the updated user then arrives through getModifyResult.
        viewModel.getUploadImageResult().observe(this) {
            val params = HashMap<String, String>()
            params["headImg"] = it.fileUrl
            viewModel.modifyNicknameOrAvatar(RequestParamsUtil.generateStringParams(params))
        }
        viewModel.getBindWxData().observe(this) {
            // Binding does not return a user, so the profile is fetched again to show the new
            // binding.
            requestUserInfo()
        }
        viewModel.signOutData.observe(this) {
            // Clears the cached user, then overwrites both tokens with empty strings before
            // routing to log-in.
            DataBaseUtil.deleteUserInfo()
            XKeyValue.putString("refresh_token", "")
            XKeyValue.putString("access_token", "")
            RouteFactory.goLogin()
        }
    }

    override fun initData() {
        // Shows the cached user at once, then fetches the server's copy, which replaces it when it
        // arrives; a null cache leaves the screen blank until then.
        showUserInfo(DataBaseUtil.queryUserInfo())
        requestUserInfo()
    }

    fun requestUserInfo() {
        viewModel.requestUserInfo()
    }

    /**
     * Sends only the nickname key; the server's answer reaches getModifyResult and is saved and
     * redrawn.
     */
    fun modifyNickName(nickname: String) {
        val params = HashMap<String, String>()
        params["nickname"] = nickname
        viewModel.modifyNicknameOrAvatar(RequestParamsUtil.generateStringParams(params))
    }

    fun selectImageFromGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_PHOTO_ALBUM_CODE)
    }

    fun selectImageFromCamera() {
        // startActivityForResult throws ActivityNotFoundException when no app handles image
        // capture; the catch reports it with a toast.
        try {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("相机开启失败")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or camera returns here; a camera result with no data intent gives a
        // null bitmap, so nothing is uploaded.
        if (resultCode != RESULT_OK) return
        // Decoding and file writing run on the IO dispatcher; lifecycleScope cancels the work if
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // The gallery answers with a content uri, the camera with a thumbnail bitmap.
            val bitmap = if (requestCode == REQUEST_CAMERA_CODE) {
                // With no EXTRA_OUTPUT set, the camera returns only a small preview bitmap in the
                // data extra, so the avatar is saved at that size.
                data?.extras?.get("data") as? Bitmap
            } else {
                CompressUtil.getBitmap(this@ProfileActivity, data)
            }
            bitmap?.let {
                // The millisecond time makes each name new, for example Image_123_avatar.jpg.
                val file = File(getAppCacheDir(this@ProfileActivity), "Image_" + System.currentTimeMillis() + "_avatar.jpg")
                CompressUtil.saveBitmapFile(it, file)
                // The upload is started back on the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.uploadImage(file)
                }
            }
        }
    }

    private fun saveAndShow(info: UserInfo?) {
        // A null user is ignored, so the cache and the screen stay as they were.
        info ?: return
        // The database write runs off the main thread and is not awaited; the screen updates right
        // away.
        lifecycleScope.launch(Dispatchers.IO) {
            DataBaseUtil.deleteAndSaveUserInfo(info)
        }
        showUserInfo(info)
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo(info: UserInfo?) {
        info ?: return
        userInfo = info
        // Loaded as a bitmap and cut to a circle before it is placed in the avatar view.
        Glide.with(this)
            .asBitmap()
            .load(info.headImg)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(viewBinding.ivProfileAvatar)
        viewBinding.tvNickname.text = info.nickname
        viewBinding.tvProfileId.text = info.userNo
        viewBinding.tvProfileTel.text = if (info.mobile.isNullOrEmpty()) "未绑定" else info.mobile
        viewBinding.tvProfileWechat.text = if (info.bindWxFlag == 1) "已绑定" else "未绑定"
        viewBinding.tvProfileVip.text = if (info.vipflag == 1) "会员" else "未开通"
    }

    override fun immersionBar() {
        // Full screen, with the title bar padded below the status bar and dark status-bar icons.
        ImmersionBar.with(this).fullScreen(true).navigationBarColor(R.color.white)
            .titleBar(viewBinding.rlProfileTitle)
            .statusBarDarkFont(true, 0.2f).init()
    }

    override fun setViewBinding(): ActivityProfileBinding {
        return ActivityProfileBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun getPageName(): String {
        return "个人资料页"
    }

    companion object {
        /**
         * onActivityResult tells these two codes apart; any request code other than
         * REQUEST_CAMERA_CODE is decoded as a gallery result.
         */
        const val REQUEST_PHOTO_ALBUM_CODE = 101
        const val REQUEST_CAMERA_CODE = 102
    }
}
