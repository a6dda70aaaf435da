/*
 * Reduces image size in three ways: a coroutine wrapper around Compressor, loops that lower JPEG
 * quality until the encoded bytes fit a limit, and BitmapFactory sample-size arithmetic. It also
 * turns a picker result Intent into a mutable Bitmap and writes a Bitmap to disk as JPEG. Most
 * paths catch their exceptions and print or fall back instead of throwing, so failures show up as
 * null results, an unchanged input file or no output file.
 */
package com.vo.common.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 描述 : 图片压缩
 *
 * @package name：com.vo.common.util
 */
object CompressUtil {

    /**
     * 使用Compressor压缩图片，失败时返回原文件
     */
  suspend fun compressBitmap(
        context: Context,
        file: File,
        maxSize: Long,
        maxWidth: Int = 1280,
        maxHeight: Int = 720,
        quality: Int = 70,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): File {
        // Constraints apply in the order given: scale within maxWidth x maxHeight, then
        // Compressor's size constraint recompresses toward maxSize, then quality and format. Any
        // exception returns the input file itself.
        return try {
            Compressor.compress(context, file) {
                resolution(maxWidth, maxHeight)
                size(maxSize)
                quality(quality)
                format(compressFormat)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            file
        }
    }

    /**
     * 质量压缩方法
     *
     * @param bitmap
     * @return
     */
    fun bitmapCompress(bitmap: Bitmap, maxKb: Int): Bitmap? {
        // The PNG encode at 100 is only a first size check. If it is too large, JPEG is re-encoded
        // at 100, 90 and so on, until the byte count fits in maxKb kilobytes. The loop stops once
        // options reaches 10, so 20 is the lowest quality tried even if the bytes still don't fit.
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        var options = 100
        while (bos.toByteArray().size > maxKb * 1024L && options != 10) {
            bos.reset() // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos) // 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10
        }
        val isBm = ByteArrayInputStream(bos.toByteArray())
        // BitmapFactory returns null if the final bytes cannot be decoded.
        return BitmapFactory.decodeStream(isBm, null, null)
    }

    /**
     * File-to-file variant of the same quality loop, which reads filePath and writes the final
     * bytes to savePath. A missing source is only printed, leaving fs null so nothing is decoded
     * or written.
     */
    fun bitmapCompress(filePath: String, savePath: String, maxKb: Int) {
        val options = BitmapFactory.Options()
        options.inDither = false
        options.inPurgeable = true
        options.inTempStorage = ByteArray(12 * 1024)

        val file = File(filePath)
        var fs: FileInputStream?
        try {
            fs = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            fs = null
        }
        try {
            if (fs != null) {
                val bitmap = BitmapFactory.decodeFileDescriptor(fs.fd, null, options) ?: return // 解码后再进行质量压缩
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                var options = 100
                while (baos.toByteArray().size > maxKb * 1024L && options != 10) { //循环判断压缩后图片是否大于maxKb，大于继续压缩
                    baos.reset() // 重置baos即清空baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos) // 这里压缩options%，把压缩后的数据存放到baos中
                    options -= 10 // 每次都减少10
                }
                val outFile = File(savePath)
                val fos = FileOutputStream(outFile)
                fos.use { it.write(baos.toByteArray()) }
                bitmap.recycle()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fs?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Rounds the estimate up: values up to 8 become the next power of two (3 gives 4, 5 gives 8),
     * and larger ones become the next multiple of 8 (9 gives 16, 17 gives 24).
     */
    fun computeSampleSize(options: BitmapFactory.Options, minSideLength:Int, maxNumOfPixels:Int):Int {
        val initialSize =  computeInitialSampleSize(options, minSideLength, maxNumOfPixels)

        var roundedSize:Int
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize = roundedSize shl 1
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8
        }

        return roundedSize
    }

    /**
     * Needs outWidth and outHeight already filled in options. lowerBound is the smallest factor
     * that brings w*h under maxNumOfPixels, upperBound the largest that keeps both sides at least
     * minSideLength, and -1 disables either. For 4000x3000 with 1000000 pixels and side 500, lower
     * is ceil(sqrt(12)) = 4 and upper is min(8, 6) = 6, so 6 is returned.
     */
    private fun computeInitialSampleSize(options:BitmapFactory.Options, minSideLength:Int, maxNumOfPixels:Int):Int {
        val w = options.outWidth.toDouble()
        val h = options.outHeight.toDouble()

        val lowerBound = if (maxNumOfPixels == -1) 1 else Math.ceil(Math.sqrt(w * h / maxNumOfPixels)).toInt();
        val upperBound = if (minSideLength == -1) 128 else Math.min(Math.floor(w / minSideLength),
            Math.floor(h / minSideLength)).toInt();

        // When the two limits conflict, the pixel limit wins.
        if (upperBound < lowerBound) {
            return lowerBound
        }

        return if ((maxNumOfPixels == -1) &&
            (minSideLength == -1)
        ) {
            1
        } else if (minSideLength == -1) {
            lowerBound
        } else {
            upperBound
        }
    }

    /**
     * 将Uri转为Bitmap
     * @param data 返回的图片对应的uri
     * @param context 当前的上下文
     */
    fun getBitmap(context: Context, data: Intent?): Bitmap? {
        // A null Intent or missing Uri returns null, and so does any decode error after it is
        // printed. ImageDecoder needs API 28, and copy makes the result a mutable ARGB_8888
        // bitmap.
        var bitmap: Bitmap? = null
        try {
            data?.data?.also {
                val source = ImageDecoder.createSource(context.contentResolver, it)
                bitmap = ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, true)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     *保存bitmap到本地
     * @param bitmap 需要保存的bitmap
     * @param file 保存的目标文件
     */
    fun saveBitmapFile(bitmap: Bitmap, file: File) {
        // Always writes JPEG at quality 100 whatever the file name. An IOException, including one
        // from opening the file, is printed and the call returns normally.
        try {
            val bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }



}
