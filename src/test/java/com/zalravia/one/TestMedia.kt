package com.zalravia.one

import android.content.Context
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric's MediaPlayer and MediaMetadataRetriever know a medium's length only when a test hands
 * it to them. This reads it from the medium itself, as a device does: the header of a WAV file or of
 * an MP4 file (its movie header), MP3 or ADTS (AAC) frames, from a URL, a file, a raw resource or a media data source.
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
        if (bytes.size > 7 && (b.getShort(0).toInt() and 0xfff6) == 0xfff0) { // ADTS frames of AAC, 1024 samples each
            val rate = ADTS_RATES.getOrNull(bytes[2].toInt() shr 2 and 15) ?: return null
            var frames = 0L
            var at = 0
            while (at + 7 <= bytes.size) {
                val length = (bytes[at + 3].toInt() and 3 shl 11) or (bytes[at + 4].toInt() and 0xff shl 3) or (bytes[at + 5].toInt() and 0xff shr 5)
                if (length < 7) return null
                frames++
                at += length
            }
            return frames * 1024 * 1000 / rate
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

    val ADTS_RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
}

/**
 * MediaRecorder under Robolectric writes no file. This one writes what a device's microphone gives in a quiet room:
 * for the AAC_ADTS output format, silent AAC frames (mono, at the sampling rate set, 8000 Hz by default) for the
 * time recorded.
 */
@Implements(MediaRecorder::class)
class HostMediaRecorder : ShadowMediaRecorder() {
    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        startedAt = SystemClock.elapsedRealtime()
    }

    @Implementation
    override fun stop() {
        super.stop()
        if (outputFormat != MediaRecorder.OutputFormat.AAC_ADTS || outputPath == null) return
        val rate = audioSamplingRate.takeIf { it > 0 } ?: 8000
        val silence = byteArrayOf(1, 0x18, 0x20, 7) // one channel element: no spectral data, then the end element
        val length = 7 + silence.size
        val header = byteArrayOf(-1, 0xf1.toByte(), (1 shl 6 or (TestMedia.ADTS_RATES.indexOf(rate) shl 2)).toByte(),
            (1 shl 6 or (length shr 11)).toByte(), (length shr 3).toByte(), (length shl 5 or 0x1f).toByte(), 0xfc.toByte())
        val frames = (SystemClock.elapsedRealtime() - startedAt) * rate / 1024000
        File(outputPath).outputStream().use { out -> repeat(frames.toInt()) { out.write(header); out.write(silence) } }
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
