/*
 * Builds on-screen permission and confirmation prompts and a few small helpers for dates and
 * Bundles. The permission lists below are chosen once, when the file is loaded, by API level.
 * showRequestPermissionDialog checks those permissions with isHasPermissions. If any are missing,
 * it explains why through the private dialog builder and only then asks PermissionX to request
 * them. Callers learn the result only through the agree and disagree callbacks.
 */
package com.zalravia.common.util

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.zalravia.common.R
import com.zalravia.common.widget.CustomDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * describe: 基础扩展函数
 */


fun Long.formatDateToDay(label: String = ":"): String = SimpleDateFormat("yyyy${label}MM${label}dd", Locale.CHINESE).format(Date(this))

val callPerm = arrayListOf("android.permission.CALL_PHONE")
/**
 * From API 33 on, media permissions (READ_MEDIA_AUDIO, READ_MEDIA_IMAGES) replace the
 * external-storage pair. These lists are built once, so the branch reflects the device's SDK
 * level.
 */
val mPerms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayListOf("android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO")
} else {
    arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
}
val rAndwPerms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayListOf("android.permission.READ_MEDIA_AUDIO")
} else {
    arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}
val audioPerms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayListOf("android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO")
} else {
    arrayListOf("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}
val cameraPerms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayListOf("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
} else {
    arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
}
val galleryPerms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayListOf("android.permission.READ_MEDIA_IMAGES")
} else {
    arrayListOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}
val scanCameraPerms = arrayListOf("android.permission.CAMERA")

/**
 * Each button dismisses the dialog first and then runs its callback. By default the negative
 * callback only dismisses.
 */
fun Context.showCustomDialog(isOut: Boolean, title:String, message:String, positiveTxt:String, positiveFunc:(dialog: DialogInterface, index: Int) -> Unit, negativeTxt:String="取消",negativeFunc:(dialog: DialogInterface, index: Int) -> Unit={dialog,_-> dialog.dismiss()}) {

    val builder = CustomDialog.Builder(this)

    builder.setTitle(title)
    builder.setTitleColor(ContextCompat.getColor(this, R.color.base_text_color_black_111))

    builder.setMessage(message)

    builder.setPositiveButton(positiveTxt) { dialog, which ->
        dialog.dismiss()
        positiveFunc.invoke(dialog, which)
    }

    // Two spaces on each side pad the negative label, so "取消" shows as "  取消  ".
    builder.setNegativeButton("  $negativeTxt  ") { dialog, which ->
        dialog.dismiss()
        negativeFunc.invoke(dialog, which)
    }

    val testDialog = builder.create()
    testDialog.show()
}

/**
 * Returns true only if every permission is granted, and true for an empty list. After the first
 * denial, && skips PermissionX.isGranted for the remaining entries, so the flag stays false.
 */
fun Context.isHasPermissions(arrayList: ArrayList<String>): Boolean{
    var isGrantedAll = true
    arrayList.forEach {
        if (isGrantedAll && PermissionX.isGranted(this, it)) {
            isGrantedAll = true
        } else {
            isGrantedAll = false
        }
    }
    return isGrantedAll
}

/**
 * Requests mPerms straight away with no explanation dialog. When only some permissions are
 * granted, disagreeFunc gets a fixed message about file access.
 */
fun FragmentActivity.showRequestReadAndWritePermissionDialog(agreeFunc: () -> Unit, disagreeFunc: (msg: String) -> Unit) {
    // 这里获取读写存储权限
    val builder = PermissionX.init(this).permissions(mPerms)
    builder.request { allGranted, grantedList, deniedList ->
        if (allGranted) {
            agreeFunc.invoke()
        } else {
            disagreeFunc.invoke("我们需要您的读写文件权限来进行音视频文件的下载和缓存")
        }
    }
}

/** The form with the activity first, then the callbacks, then the permissions one by one. */
fun showRequestPermissionDialog(activity: Context, success: () -> Unit, failed: (msg: String) -> Unit, vararg perms: String) {
    activity.showRequestPermissionDialog(success, failed, arrayListOf(*perms))
}

/** The form with the activity first and the permissions as one list (mPerms when left out). */
@JvmName("showRequestPermissionDialogForList")
fun showRequestPermissionDialog(activity: Context, block: () -> Unit, otherAction: (msg: String) -> Unit, permsArray: ArrayList<String> = mPerms) {
    activity.showRequestPermissionDialog(block, otherAction, permsArray)
}

fun Context.showRequestPermissionDialog(agreeFunc: () -> Unit, disagreeFunc: (msg: String) -> Unit, permsArray: ArrayList<String> = mPerms) {
    var message: String = ""
    // Kotlin's == on ArrayList compares contents element by element, in order. The first branch
    // whose list matches picks the explanation text.
    if(permsArray == mPerms) {
        message = "需要请求您的录音权限,读取文件权限,用于音频文件和字幕文件的缓存,以及跟读功能的评测,如果您拒绝可能无法使用此功能"
    } else if(permsArray == rAndwPerms || permsArray == galleryPerms) {
        message = "需要请求您的读取文件权限,用于音频文件和字幕文件的缓存,如果您拒绝可能无法使用此功能"
    } else if(permsArray == audioPerms) {
        message = "需要请求您的录音权限用于跟读功能的评测,如果您拒绝可能无法使用此功能"
    } else if(permsArray == cameraPerms) {
        message = "需要请求您的相机和读取相册权限进行图片的拍摄和照片的读取,如果您拒绝可能无法使用此功能"
    } else if(permsArray == scanCameraPerms) {
        message = "需要请求您的相机进行扫码服务,如果您拒绝可能无法使用此功能"
    } else if(permsArray == callPerm) {
        message = "需要请求拨打电话权限用于您联系我们的客服,如果您拒绝可能无法使用此功能"
    }
    // If everything is already granted, agreeFunc runs at once and no dialog is shown.
    if (isHasPermissions(permsArray)) {
        agreeFunc.invoke()
    } else {
        // This call has no leading Boolean, so it resolves to the private overload below.
        showCustomDialog("提示", message, "接受授权", positiveFunc = { _, _ ->
            if (this is FragmentActivity) {
                PermissionX.init(this).permissions(permsArray).request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        agreeFunc.invoke()
                    } else {
                        disagreeFunc.invoke(message)
                    }
                }
            } else if (this is Fragment) {
                PermissionX.init(this).permissions(permsArray).request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        agreeFunc.invoke()
                    } else {
                        disagreeFunc.invoke(message)
                    }
                }
            } else {
                disagreeFunc.invoke(message)
            }
        }, "拒绝授权", negativeFunc = { _, _ ->
            disagreeFunc.invoke(message)
        })
    }
}



/**
 * Works like the public showCustomDialog but builds the dialog with create(false).
 */
private fun Context.showCustomDialog(title:String, message:String, positiveTxt:String, positiveFunc:(dialog: DialogInterface, index: Int) -> Unit, negativeTxt:String="取消",negativeFunc:(dialog: DialogInterface, index: Int) -> Unit={dialog,_-> dialog.dismiss()}) {

    val builder = CustomDialog.Builder(this)

    builder.setTitle(title)
    builder.setTitleColor(ContextCompat.getColor(this, R.color.base_text_color_black_111))

    builder.setMessage(message)

    builder.setPositiveButton(positiveTxt) { dialog, which ->
        dialog.dismiss()
        positiveFunc.invoke(dialog, which)
    }

    builder.setNegativeButton("  $negativeTxt  ") { dialog, which ->
        dialog.dismiss()
        negativeFunc.invoke(dialog, which)
    }

    val testDialog = builder.create(false)
    testDialog.show()
}

/**
 * Measures the Bundle by serialising it into a pooled Parcel and reading dataSize in bytes.
 */
fun Bundle.getBundleSize(): Long{
    val parcel = Parcel.obtain()
    try{
        parcel.writeBundle(this)
        return parcel.dataSize().toLong()
    }finally{
        parcel.recycle()
    }
}
