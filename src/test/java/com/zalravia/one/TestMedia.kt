package com.zalravia.one

import android.content.Context
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric's MediaPlayer and MediaMetadataRetriever know a medium's length only when a test hands
 * it to them. This reads it from the medium itself, as a device does: the header of a WAV file or of
 * an MP4 file (its movie header), from a URL, a file, a raw resource or a media data source.
 */
object TestMedia {

    fun connect() = ShadowMediaPlayer.setMediaInfoProvider { source ->
        millis(ReflectionHelpers.getField<String>(source, "dataSource"))?.let { ShadowMediaPlayer.MediaInfo(it.toInt(), 0) }
    }

    /** The length in ms of the medium at [source] (a URL, a path or android.resource://package/id), or null. */
    fun millis(source: String): Long? = runCatching { millis(bytes(source)) }.getOrNull()

    private fun bytes(source: String): ByteArray = when {
        source.startsWith("http://") || source.startsWith("https://") -> URL(source).readBytes()
        source.startsWith("android.resource://") -> ApplicationProvider.getApplicationContext<Context>().resources
            .openRawResource(Uri.parse(source).lastPathSegment!!.toInt()).use { it.readBytes() }
        else -> File(source.removePrefix("file://")).readBytes()
    }

    fun millis(bytes: ByteArray): Long? {
        val b = ByteBuffer.wrap(bytes)
        if (String(bytes, 0, 4) == "RIFF") { // WAV: the data chunk's size over the byte rate of the fmt chunk
            var at = 12
            var byteRate = 0L
            while (at + 8 <= bytes.size) {
                val size = Integer.reverseBytes(b.getInt(at + 4)).toLong() and 0xffffffffL
                when (String(bytes, at, 4)) {
                    "fmt " -> byteRate = Integer.reverseBytes(b.getInt(at + 16)).toLong()
                    "data" -> return if (byteRate > 0) size * 1000 / byteRate else null
                }
                at += 8 + size.toInt()
            }
            return null
        }
        if (bytes.size > 4 && (b.getShort(0).toInt() and 0xfffe) == 0xfffa) { // MPEG-1 Layer III frames
            val kbps = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0)[bytes[2].toInt() shr 4 and 15]
            return if (kbps > 0) bytes.size * 8L / kbps else null
        }
        var at = 0 // MP4: the movie header (mvhd) in the movie box (moov)
        var end = bytes.size
        while (at + 8 <= end) {
            val size = b.getInt(at)
            when (String(bytes, at + 4, 4)) {
                "moov" -> { end = at + size; at += 8; continue }
                "mvhd" -> return if (bytes[at + 8].toInt() == 1) b.getLong(at + 32) * 1000 / b.getInt(at + 28)
                    else (b.getInt(at + 24).toLong() and 0xffffffffL) * 1000 / b.getInt(at + 20)
            }
            if (size < 8) return null
            at += size
        }
        return null
    }
}

/** MediaMetadataRetriever under Robolectric, giving the length the medium's header holds (see [TestMedia]). */
@Implements(MediaMetadataRetriever::class)
class HostMediaMetadataRetriever : ShadowMediaMetadataRetriever() {
    private var millis: Long? = null

    @Implementation
    override fun setDataSource(path: String) {
        super.setDataSource(path)
        millis = TestMedia.millis(path)
    }

    @Implementation
    override fun setDataSource(uri: String, headers: MutableMap<String, String>?) {
        super.setDataSource(uri, headers)
        millis = TestMedia.millis(uri)
    }

    @Implementation
    override fun setDataSource(source: MediaDataSource) {
        super.setDataSource(source)
        val bytes = ByteArray(source.size.toInt().coerceIn(0, 1 shl 20))
        var read = 0
        while (read < bytes.size) {
            val n = source.readAt(read.toLong(), bytes, read, bytes.size - read)
            if (n <= 0) break
            read += n
        }
        millis = TestMedia.millis(bytes.copyOf(read))
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? =
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION && millis != null) millis.toString()
        else super.extractMetadata(keyCode)
}
