/*
 * Bottom sheet for choosing a new (round) avatar: take a photo or pick one from the gallery. The
 * camera or gallery is started from the activity, which passes its onActivityResult on to
 * onActivityResult here; a photo comes back to the HeadPortraitSelectResult as a bitmap, a picked
 * image as a file copied into the app's cache.
 */
package com.zalravia.fanzhuan.widget

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class RoundHeadPortraitSelectDialog() : BottomSheetDialogFragment() {

    interface HeadPortraitSelectResult {
        /** The picked image, as a file. */
        fun onResult(file: File?)

        /** The photo just taken. */
        fun onResultBitmap(bitmap: Bitmap?)
    }

    private var hostActivity: Activity? = null
    private var listener: HeadPortraitSelectResult? = null

    constructor(activity: Activity) : this() {
        hostActivity = activity
    }

    fun setListener(listener: HeadPortraitSelectResult) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        fun item(label: String, color: Int, action: () -> Unit) {
            root.addView(TextView(context).apply {
                text = label
                textSize = 16f
                setTextColor(color)
                gravity = Gravity.CENTER
                setOnClickListener { action() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (52 * density).toInt()))
        }
        item("拍照", Color.parseColor("#333333")) {
            (hostActivity ?: activity)?.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
            dismissAllowingStateLoss()
        }
        item("从相册选择", Color.parseColor("#333333")) {
            val intent = Intent(Intent.ACTION_PICK).setType("image/*")
            (hostActivity ?: activity)?.startActivityForResult(intent, REQUEST_GALLERY)
            dismissAllowingStateLoss()
        }
        item("取消", Color.parseColor("#999999")) { dismissAllowingStateLoss() }
        return root
    }

    @Deprecated("Passed on by the activity that started the camera or gallery")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA -> {
                @Suppress("DEPRECATION")
                val bitmap = data?.extras?.get("data") as? Bitmap
                listener?.onResultBitmap(bitmap)
            }
            REQUEST_GALLERY -> listener?.onResult(data?.data?.let { copyToCache(it) })
        }
    }

    private fun copyToCache(uri: Uri): File? {
        val context = hostActivity ?: activity ?: return null
        val file = File(context.cacheDir, "head_portrait_${System.currentTimeMillis()}.jpg")
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
        return file
    }

    companion object {
        private const val TAG = "RoundHeadPortraitSelectDialog"
        const val REQUEST_CAMERA = 0x3101
        const val REQUEST_GALLERY = 0x3102
    }
}
