package com.zalravia.common.util

import android.graphics.Bitmap
import com.zalravia.common.CommonApplication
import java.io.File

/** Saves a picture the user chose (e.g. a new head portrait) for upload. */
object FileUtils {
    fun saveBitmapFile(bitmap: Bitmap): File {
        val file = File(FileUtil.getAppCacheDir(CommonApplication.getApplicationContext(), "image"),
            "IMG_" + System.currentTimeMillis() + ".jpg")
        CompressUtil.saveBitmapFile(bitmap, file)
        return file
    }
}
