/*
 * Turns a picked image Uri into a file path. A file Uri gives its own path and a content Uri gives
 * its MediaStore data column. Otherwise the stream is copied into a new cache file.
 */
package com.zalravia.common.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The file path of a picture chosen from the gallery (copied to the cache when it has none). */
object CompressImageUtil {
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0) cursor.getString(index)?.let { return it }
            }
        }
        // The timestamped name gives each fallback copy its own file. The result is null when the
        // stream cannot be opened.
        val file = File(context.cacheDir, "picked_" + System.currentTimeMillis() + ".jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file.absolutePath
    }
}
