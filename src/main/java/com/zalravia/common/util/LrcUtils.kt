/*
 * getLrcBean works on a new thread. It picks a cache file from the key or the url's hash and
 * downloads into it only when that file is missing. It then parses the file and posts the result
 * or the failure through the shared main-thread handler. Every srt block or lrc row becomes a
 * MessageBean whose times are text: hours:minutes:seconds:millis for srt, minutes:seconds:millis
 * for lrc.
 */
package com.zalravia.common.util

import android.os.Handler
import android.os.Looper
import com.zalravia.common.CommonApplication
import com.zalravia.common.bean.LrcBean
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Loads a lesson's subtitles: the lrc or srt file is kept under the app's files ("lrc/<key>"),
 * downloaded once from its address, and parsed into an LrcBean. Each line has an English text and,
 * when given, a Chinese one (the next text line of an srt block, or the next lrc line with the
 * same time).
 */
object LrcUtils {

    interface OnLrcBeanLoadListener {
        fun onLoadLrcSuccess(lrcBean: LrcBean)

        fun onLoadLrcFailure()
    }

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Where a lesson's downloaded audio (or video) is kept. */
    fun getMediaDownLoadFilePath(unitNo: String?, isAudio: Boolean): String {
        val dir = File(CommonApplication.getApplicationContext().filesDir, "media").apply { mkdirs() }
        return File(dir, (unitNo ?: "") + if (isAudio) ".mp3" else ".mp4").absolutePath
    }

    /** Loads and parses the subtitles; the listener is called on the main thread. */
    fun getLrcBean(isSrt: Boolean, key: String?, url: String?, listener: OnLrcBeanLoadListener) {
        Thread {
            val bean = try {
                // A cached file is reused for the same key, so a changed address is not fetched
                // again.
                val file = cacheFile(isSrt, key ?: url?.hashCode()?.toString() ?: "")
                if (!file.exists()) download(url, file)
                parse(file.readText(), isSrt).apply { lrcFilePath = file.absolutePath }
            } catch (e: Exception) {
                LogUtil.e("LrcUtils: " + e.message)
                null
            }
            mainHandler.post {
                if (bean != null) listener.onLoadLrcSuccess(bean) else listener.onLoadLrcFailure()
            }
        }.start()
    }

    private fun cacheFile(isSrt: Boolean, key: String): File {
        val dir = File(CommonApplication.getApplicationContext().filesDir, "lrc").apply { mkdirs() }
        return File(dir, key + if (isSrt) ".srt" else ".lrc")
    }

    private fun download(url: String?, file: File) {
        require(!url.isNullOrEmpty()) { "no subtitle address" }
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            check(response.isSuccessful && body != null) { "subtitle download failed: " + response.code() }
            // Writing to a .part file and then renaming keeps a half-written download from being
            // taken as the cached file on the next load.
            val part = File(file.path + ".part")
            part.writeText(body.string())
            part.renameTo(file)
        }
    }

    fun parse(content: String, isSrt: Boolean): LrcBean =
        LrcBean().apply { list_message = if (isSrt) parseSrt(content) else parseLrc(content) }

    private val srtTime = Regex("""(\d+):(\d+):(\d+)[,.](\d+)\s*-->\s*(\d+):(\d+):(\d+)[,.](\d+)""")
    /**
     * Matches rows such as "[01:02.50]text": minutes, seconds, an optional fraction and the text.
     * Tag rows such as "[ti:Title]" do not match because the minutes must be digits.
     */
    private val lrcLine = Regex("""^\[(\d+):(\d+)(?:[.:](\d+))?](.*)$""")

    private fun parseSrt(content: String): MutableList<LrcBean.MessageBean> {
        val lines = ArrayList<LrcBean.MessageBean>()
        // Blocks are separated by blank lines; carriage returns are dropped first so Windows line
        // endings split the same way.
        for (block in content.replace("\r", "").split(Regex("\n\\s*\n"))) {
            val rows = block.trim().split("\n")
            // The time row is searched for rather than assumed second, so blocks with or without
            // an index line both parse; a block with no time row is skipped.
            val timeIndex = rows.indexOfFirst { srtTime.containsMatchIn(it) }
            if (timeIndex < 0) continue
            val m = srtTime.find(rows[timeIndex])!!.groupValues
            val texts = rows.drop(timeIndex + 1).filter { it.isNotBlank() }
            lines.add(LrcBean.MessageBean().apply {
                // For example, "00:01:02,5" becomes "00:01:02:500".
                time_start = "${m[1]}:${m[2]}:${m[3]}:${ms(m[4])}"
                time_end = "${m[5]}:${m[6]}:${m[7]}:${ms(m[8])}"
                english = texts.getOrNull(0)?.trim() ?: ""
                chinese = texts.getOrNull(1)?.trim() ?: ""
            })
        }
        return lines
    }

    private fun parseLrc(content: String): MutableList<LrcBean.MessageBean> {
        val lines = ArrayList<LrcBean.MessageBean>()
        for (row in content.replace("\r", "").split("\n")) {
            val m = lrcLine.find(row.trim())?.groupValues ?: continue
            // For example, "[01:02.5]" gives "01:02:500" because ms pads the fraction to three
            // digits; with no fraction the millis are 0.
            val time = "${m[1]}:${m[2]}:${ms(m[3])}"
            val text = m[4].trim()
            val last = lines.lastOrNull()
            // A second row with the same time as the previous line becomes its Chinese text; a
            // third such row is dropped.
            if (last != null && last.time_start == time) {
                if (last.chinese.isNullOrEmpty()) last.chinese = text
            } else {
                lines.add(LrcBean.MessageBean().apply {
                    time_start = time
                    english = text
                    chinese = ""
                })
            }
        }
        for (i in lines.indices) {
            // Each lrc line ends where the next one begins; the last line gets a far end time.
            lines[i].time_end = lines.getOrNull(i + 1)?.time_start ?: "99:59:999"
        }
        return lines
    }

    /** A fraction of a second ("5", "50", "500") as milliseconds. */
    private fun ms(fraction: String): Int = if (fraction.isEmpty()) 0 else (fraction + "00").take(3).toInt()
}
