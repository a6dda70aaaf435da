/*
 * Downloads videos one at a time on a single background thread into the cache folder, each under
 * the MD5 of its address. A download is written to a .part file and renamed only when complete, so
 * getPlayUrl returns a local path just for finished files and the address otherwise. The tasks map
 * holds queued or running downloads by address; download removes its own entry when it ends, and
 * removePreloadTask cancels one.
 */
package com.zalravia.common.util.cache

import android.content.Context
import com.zalravia.common.util.MD5Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads the next videos ahead of time into the cache directory; getPlayUrl then gives the
 * local file for a video that is complete, and the address itself otherwise.
 */
class PreloadManager private constructor(context: Context) {

    private val cacheDir = File(context.cacheDir, "video_preload").apply { mkdirs() }
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tasks = ConcurrentHashMap<String, Future<*>>()
    private val client = OkHttpClient()

    /** Queues the download of a video; position is its place in the list being studied. */
    fun addPreloadTask(url: String?, position: Int) {
        // Addresses already queued, running or downloaded are skipped, so repeated calls start no
        // second download.
        if (url.isNullOrEmpty() || tasks.containsKey(url) || fileOf(url).exists()) return
        tasks[url] = executor.submit { download(url) }
    }

    fun removePreloadTask(url: String?) {
        if (url.isNullOrEmpty()) return
        // cancel(true) interrupts a download that is running; a queued one never starts.
        tasks.remove(url)?.cancel(true)
    }

    fun getPlayUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val file = fileOf(url)
        return if (file.exists()) file.absolutePath else url
    }

    private fun fileOf(url: String) = File(cacheDir, MD5Utils.MD5(url))

    private fun download(url: String) {
        val part = File(cacheDir, MD5Utils.MD5(url) + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                // A non-successful response writes nothing, so the video keeps playing from its
                // address.
                if (response.isSuccessful && body != null) {
                    part.outputStream().use { out -> body.byteStream().copyTo(out) }
                    part.renameTo(fileOf(url))
                }
            }
        } catch (e: Exception) {
            part.delete()
        } finally {
            tasks.remove(url)
        }
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context.applicationContext).also { instance = it }
            }
    }
}
