/*
 * Gives an object-style entry to top-level file helpers of com.vo.common.util. Each member passes
 * its arguments straight through under an import alias, which keeps those names from clashing with
 * the members' own.
 */
package com.zalravia.common.util

import android.content.Context
import java.io.File
import com.vo.common.util.delete as voDelete
import com.vo.common.util.deleteDirectoryFiles as voDeleteDirectoryFiles
import com.vo.common.util.fileIsExists as voFileIsExists
import com.vo.common.util.getAppCacheDir as voGetAppCacheDir
import com.vo.common.util.getAppFileDir as voGetAppFileDir
import com.vo.common.util.getAssetResourUrl as voGetAssetResourUrl
import com.vo.common.util.getAudioAppCacheDir as voGetAudioAppCacheDir
import com.vo.common.util.getAudioDir as voGetAudioDir
import com.vo.common.util.getExternalStorageDir as voGetExternalStorageDir
import com.vo.common.util.getStringFromAssetFile as voGetStringFromAssetFile
import com.vo.common.util.getStringFromFile as voGetStringFromFile
import com.vo.common.util.renameFiles as voRenameFiles

/** The common half's file helpers: the ones in com.vo.common.util (FileUtil.kt), as an object. */
object FileUtil {

    /**
     * A null or empty path returns false without reaching the delegate.
     */
    fun delete(path: String?): Boolean = !path.isNullOrEmpty() && voDelete(path)

    fun deleteDirectoryFiles(dir: String): Boolean = voDeleteDirectoryFiles(dir)

    fun fileIsExists(path: String?): Boolean = voFileIsExists(path)

    /**
     * childPath names a subfolder under the app cache, as getAppRecordFileDir does with "record".
     */
    fun getAppCacheDir(context: Context, childPath: String): String = voGetAppCacheDir(context, childPath)

    fun getAppFileDir(context: Context, childPath: String): String = voGetAppFileDir(context, childPath)

    /** Folder of the recordings made for scoring. */
    fun getAppRecordFileDir(context: Context): String = voGetAppCacheDir(context, "record")

    fun getAudioAppCacheDir(context: Context): String = voGetAudioAppCacheDir(context)

    /**
     * Computed on each read rather than stored, so it follows whatever the delegate returns at
     * that moment.
     */
    val audioDir: String
        /**
         * Java callers reach this getter as audioDirProperty() instead of getAudioDir().
         */
        @JvmName("audioDirProperty") get() = voGetAudioDir()

    fun getExternalStorageDir(childPath: String): String = voGetExternalStorageDir(childPath)

    fun getStringFromAssetFile(fileName: String): String = voGetStringFromAssetFile(fileName)

    fun getStringFromFile(file: File): String = voGetStringFromFile(file)

    fun getAssetResourUrl(fileName: String): String = voGetAssetResourUrl(fileName)

    /**
     * Returns whatever the delegate returns, since no return type is declared here.
     */
    fun renameFiles(oldPath: String, newPath: String) = voRenameFiles(oldPath, newPath)
}
