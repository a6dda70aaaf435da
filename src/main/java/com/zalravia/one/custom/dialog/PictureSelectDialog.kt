/*
 * Bottom sheet on the profile screen that lets the user pick a photo from the gallery or take one
 * with the camera. Both choices first run the shared permission request with cameraPerms. Only on
 * success does the sheet dismiss itself and hand off to the matching ProfileActivity method. A
 * refusal just shows the failure message as a toast.
 */
package com.zalravia.one.custom.dialog

import android.view.Gravity
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.cameraPerms
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.one.databinding.DialogPictureSelectBinding
import com.zalravia.one.module.profile.ProfileActivity

/**
 * 选择照片弹窗
 */
class PictureSelectDialog(private val activity: ProfileActivity) :
    BaseDialog<DialogPictureSelectBinding>(
        activity,
        gravity = Gravity.BOTTOM,
        screenFlag = BaseDialog.SCREEN_HORIZONTAL_FULLSCREEN,
        animType = BaseDialog.AnimInType.BOTTOM.type) {

    override fun setViewBinding(): DialogPictureSelectBinding {
        return DialogPictureSelectBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

    override fun initView() {
        // onSingleClick ignores repeat taps within its interval, so a double tap cannot start two
        // permission requests.
        viewBinding.rlGallerySelect.onSingleClick {
            goPhotoAlbum()
        }
        viewBinding.rlCameraCapture.onSingleClick {
            goCamera()
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }
    //跳转到相册
    private fun goPhotoAlbum() {
        // The sheet is dismissed before the activity call, so it does not stay open over the
        // picker. The failed callback's argument becomes the toast text.
        showRequestPermissionDialog(activity, success = {
            dismiss()
            activity.selectImageFromGallery()
        },
            failed = {
                showToast(it)
            }, *cameraPerms.toTypedArray())
    }

    //跳转到相机
    private fun goCamera() {
        showRequestPermissionDialog(activity, success = {
            dismiss()
            activity.selectImageFromCamera()
        },
            failed = {
                showToast(it)
            }, *cameraPerms.toTypedArray())
    }
}
