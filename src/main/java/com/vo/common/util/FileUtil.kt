/*
 * Builds app folders and creates them when missing, reads and writes whole files, assets and
 * strings, deletes files and directory trees, and computes MD5 digests of files. Most path helpers
 * join a storage root with the shared parentFileName folder and an optional child. If the path is
 * absent they call mkdirs, so the returned absolute path is meant to be a directory. The audio
 * helpers build on two of these roots. Deletion goes through delete, which hands off to the
 * private deleteFile and the recursive deleteDirectory; deleteDirectoryFiles uses both to empty a
 * folder but keeps the folder. Most I/O helpers print exceptions and return a fallback value
 * instead of throwing.
 */
package com.vo.common.util

import android.content.Context
import android.os.Environment
import com.coremedia.iso.Hex
import com.vo.common.BaseApplication
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * @Description:文件操作类
 */

private val parentFileName = "com_example_app"


/**
 * 文件是否存在
 */
fun fileIsExists(path: String?): Boolean {
    // The File constructor throws on a null path, and the catch turns that into false instead of a
    // crash.
    try {
        val f = File(path)
        if (!f.exists()) {
            return false
        }

    } catch (e: Exception) {

        return false
    }

    return true
}

/**
 * 获取外存sd卡路径
 *
 * @return
 */
fun getExternalStorageDir(): String {
    // Root for getAudioDir. The folder sits inside the app-specific external files directory
    // returned by getExternalFilesDir.
    val dir = BaseApplication.instance.getExternalFilesDir(null)
    val file = File(dir?.path + "/" + parentFileName)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}

/**
 * 获取download目录
 */
fun getDownloadDir(context: Context): String {
    // The name says download, but the path is under internal filesDir. It is the same path as
    // getAppFileDir with an empty child.
    val file = File(context.filesDir.path + "/" + parentFileName)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}

/**
 * 获取asset里的json字符串
 */
fun getStringFromAssetFile(context: Context, fileName: String): String {
    try {
        val assetManager = context.assets
        val open = assetManager.open(fileName)
        // The buffer is sized from available(), and one read call is made into it. The bytes are
        // decoded as UTF-8. Any IOException gives an empty string.
        val buf = ByteArray(open.available())
        open.read(buf)

        open.close()
        return String(buf, Charset.forName("UTF-8"))
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return ""
}

/**
 * 获取外存sd卡内的某一个文件路径
 *
 * @param childPath
 * @return
 */
fun getExternalStorageDir(childPath: String): String {
    // Unlike the overload with no arguments, this root is the shared external storage directory.
    // childPath itself is created as a directory, so passing "a.txt" creates a folder named a.txt.
    val file = File(Environment.getExternalStorageDirectory().path + "/" + parentFileName + "/" + childPath)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}


/**
 * 获取内存cache下的某一个文件路径
 *
 * @param childPath
 * @return
 */
fun getAppCacheDir(context: Context, childPath: String): String {
    // childPath becomes a directory. For example, "img" gives <cacheDir>/com_example_app/img.
    val file = File(context.cacheDir.path + "/" + parentFileName + "/" + childPath)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}

/**
 * 获取内存File下的某一个文件路径
 *
 * @param childPath
 * @return
 */
fun getAppFileDir(context: Context, childPath: String): String {
    val file = File(context.filesDir.path + "/" + parentFileName + "/" + childPath)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}

/**
 * 获取内存cache下的文件夹路径
 *
 * @return
 */
fun getAppCacheDir(context: Context): String {
    // Returns the cache root itself, without parentFileName. getAudioAppCacheDir builds on it.
    val file = File(context.cacheDir.path)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}
/**
 * Same path as the Context overload, but it reads cacheDir from BaseApplication.instance, for
 * callers that have no Context.
 */
fun getAppCacheDir( childPath: String): String {
    val file = File(BaseApplication.instance.cacheDir.path + "/" + parentFileName + "/" + childPath)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}
/**
 * 文件重命名
 */
fun renameFiles(oldPath: String, newPath: String) {
    // The Boolean result of renameTo is dropped, so callers cannot tell whether the move happened.
    File(oldPath).renameTo(File(newPath))
}

fun getAudioAppCacheDir(context: Context): String {
    // Resolves to <cacheDir>/audioCache, outside parentFileName.
    val file = File(getAppCacheDir(context) + "/" + "audioCache")
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}


fun getAudioDir(): String {
    // Resolves to <external files>/com_example_app/audioCache.
    val file = File(getExternalStorageDir() + "/" + "audioCache")
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}


/**
 * 根据byte数组，生成文件
 */
fun getFile(bfile: ByteArray, filePath: String) {
    // FileOutputStream truncates any existing file at filePath, and the parent folder must already
    // exist. Failures are only printed. Closing bos first flushes its buffered bytes into fos.
    var bos: BufferedOutputStream? = null
    var fos: FileOutputStream? = null
    var file: File? = null
    try {
        file = File(filePath)
        fos = FileOutputStream(file)
        bos = BufferedOutputStream(fos)
        bos.write(bfile)
    } catch (e:Exception) {
        e.printStackTrace()
    } finally {
        if (bos != null) {
            try {
                bos.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

        }
        if (fos != null) {
            try {
                fos.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

        }
    }
}

fun readFileToByte(file: File): ByteArray? {
    // A missing file gives null. Otherwise readFully fills an array sized to the file's length
    // when it was opened.
    if (!file.exists()) {
        return null
    }
    var bytes: ByteArray? = null
    var fis: RandomAccessFile? = null
    try {
        fis = RandomAccessFile(file, "r")
        bytes = ByteArray(fis!!.length().toInt())
        fis!!.readFully(bytes!!)

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        IOUtils.closeQuietly(fis)
    }
    return bytes
}






/**
 * Returns false for a missing path. A regular file is removed directly. A directory is removed
 * with its whole tree, itself included.
 */
fun delete(fileName: String):Boolean {
    val file = File(fileName)
    if (!file.exists()) {

        return false
    } else {
        return if (file.isFile) {
            deleteFile(fileName)
        } else {
            deleteDirectory(fileName)
        }
    }
}


private fun deleteFile(fileName: String): Boolean {
    val file = File(fileName)
    // The && chain means delete is tried only on an existing regular file.
    return file.exists() && file.isFile && file.delete()
}

private fun deleteDirectory(dir: String): Boolean {
    var dir = dir
    if (!dir.endsWith(File.separator)) {
        dir += File.separator
    }
    val dirFile = File(dir)
    if (!dirFile.exists() || !dirFile.isDirectory) {
        return false
    } else {
        // Depth-first. Children are removed before their parent, and the loop stops at the first
        // failure. Entries that are neither file nor directory leave flag unchanged.
        var flag = true
        val files = dirFile.listFiles()!!
        val length = files.size
        var index = 0
        while (index < length) {
            val child = files[index]
            if (child.isFile) {
                flag = deleteFile(child.absolutePath)
                if (!flag) {
                    break
                }
            } else if (child.isDirectory) {
                flag = deleteDirectory(child.absolutePath)
                if (!flag) {
                    break
                }
            }

            ++index
        }

        if (!flag) {
            return false
        } else {
            // The directory is removed only when every child went. Any entry left makes this
            // delete fail.
            return dirFile.delete()
        }
    }
}




/**
 * 清空目录下的所有文件
 * @param dir 要清空的文件目录
 * @return
 */

fun deleteDirectoryFiles(dir: String):Boolean {
    var dirPath = dir
    var flag = true
    if (!dirPath.endsWith(File.separator)) {
        dirPath += File.separator
    }
    val dirFile = File(dirPath)
    if (!dirFile.exists() || !dirFile.isDirectory) {
        return false
    } else {

        // Same walk as deleteDirectory, but the top directory is kept.
        val files = dirFile.listFiles()
        for (i in files.indices) {
            if (files[i].isFile) {
                flag = deleteFile(files[i].absolutePath)
                if (!flag) {
                    break
                }
            } else if (files[i].isDirectory) {
                flag = deleteDirectory(files[i].absolutePath)
                if (!flag) {
                    break
                }
            }
        }
        // An already empty directory gives true.
        return flag
    }
}



/**
 * Kotlin's toByteArray encodes str as UTF-8. Only bos is closed, and BufferedOutputStream closes
 * fos with it. The File is returned even when writing threw, so a non-null result does not prove
 * the write succeeded.
 */
fun getFileFromString(str: String, path: String): File? {
    val fos: FileOutputStream?
    var file: File? = null
    var bos: BufferedOutputStream? = null
    try {

        file = File(path)
        fos = FileOutputStream(file)
        bos = BufferedOutputStream(fos)
        bos!!.write(str.toByteArray())
    } catch (e:Exception) {
        e.printStackTrace()
    } finally {
        if (bos != null) {
            try {
                bos!!.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

        }

    }

    return file
}


/**
 * 根据byte数组，生成文件
 */
fun getFileFromByte(byte: ByteArray, path: String): File? {
    // Same as getFile, but it returns the File, also when writing failed. Closing bos also closes
    // fos.
    var bos: BufferedOutputStream? = null
    var fos: FileOutputStream? = null
    var file: File? = null
    try {
        file = File(path)
        fos = FileOutputStream(file)
        bos = BufferedOutputStream(fos)
        bos.write(byte)
    } catch (e:Exception) {
        e.printStackTrace()
    } finally {
        if (bos != null) {
            try {
                bos.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

        }

    }

    return file
}


/**
 * 处理编码问题
 */
@Throws(Exception::class)
fun getStringFromFile(file: File): String {
    // Lines are appended without their line breaks, so a file holding "a\nb" comes back as "ab".
    // An IOException is printed and the text read so far is returned.
    val stc = StringBuilder()
    var bis: BufferedReader? = null
    var fis: FileInputStream? = null
    try {
        fis = FileInputStream(file)
        // The charset name comes from FileEncodeUtil.getEncode for this path rather than a fixed
        // encoding.
        bis = BufferedReader(InputStreamReader(fis, FileEncodeUtil.getEncode(file.path, true)))
        var str: String?
        do {
            str = bis.readLine()
            if (str != null) {
                stc.append(str)
            }
        } while (str != null)
    } catch (e:IOException) {
        e.printStackTrace()
    } finally {
        try {
            bis?.close()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

    }
    return stc.toString()
}


/**
 * 获取asset里的json字符串
 */
fun getStringFromAssetFile(fileName: String): String {
    // Same logic as the Context overload, but it reads through BaseApplication.instance.assets.
    try {
        val assetManager = BaseApplication.instance.assets
        val open = assetManager.open(fileName)
        val buf = ByteArray(open.available())
        open.read(buf)

        open.close()
        return String(buf, Charset.forName("UTF-8"))
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return ""
}


/**
 * 获取文件的MD5值
 */
fun getFileMD5(file: File): String {
    // An empty string signals failure, because any exception skips the assignment below.
    var md5Str = ""
    var `in`: FileInputStream? = null
    try {
        `in` =FileInputStream(file)
        val digester = MessageDigest.getInstance("MD5")
        val bytes = ByteArray(8192)
        var byteCount =1
        // The lambda stores read's count in byteCount and yields it. The loop feeds each chunk of
        // up to 8192 bytes to the digest until read returns -1.
        while ( {
                    byteCount = `in`!!.read(bytes)
                    byteCount
                }() != -1) {
            digester.update(bytes, 0, byteCount)
        }

        // Hex.encodeHex turns the 16-byte MD5 digest into hex text.
        md5Str = Hex.encodeHex(digester.digest())
        LogUtil.d("md5Str:$md5Str")
    } catch (e:Exception) {
        e.printStackTrace()
    } finally {
        if (`in` != null) {
            try {
                `in`!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
    return md5Str
}




/**
 * 获取raw包下的资源Uri
 *
 * @param resouseId
 * 例如R.raw.audio
 */
fun getResourceUrl(resouseId: Int): String {
    return "android.resource://" + BaseApplication.instance.packageName + "/" + resouseId
}


/**
 * 返回asset包下的文件的路径（已加file:///android_asset/）
 */
fun getAssetResourUrl(fileName: String): String {
    return "file:///android_asset/$fileName"
}

fun getLastModifiedTime(directoryPath: String): Long {

    // File.lastModified returns 0 for a path that does not exist, so 0 can mean missing.
    return File(directoryPath).lastModified()
}
