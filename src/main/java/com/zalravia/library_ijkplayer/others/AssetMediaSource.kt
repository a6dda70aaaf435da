/*
 * Feeds an asset file to ijkplayer as a random-access media source. It reads through one asset
 * stream, opened lazily, and tracks the current offset so that sequential reads need no seek.
 */
package com.zalravia.library_ijkplayer.others

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import tv.danmaku.ijk.media.player.misc.IMediaDataSource

class AssetMediaSource(val context: Context, val path: String) : IMediaDataSource {
    private val inputStream by lazy {
        context.assets.open(path, AssetManager.ACCESS_RANDOM)
    }

    private var position: Long = 0

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // A zero or negative size returns at once without touching the stream.
        if (size <= 0) {
            return size
        }

        // On a non-sequential read, the stream is reset and then skipped forward by the requested
        // position.
        if (this.position != position) {
            inputStream.reset()
            inputStream.skip(position)
            this.position = position
        }

        Log.d("AssetMediaSource", "postion: $position offset: $offset, size: $size")

        val readSize = inputStream.read(buffer, offset, size)
        this.position += readSize
        return readSize
    }

    override fun getSize(): Long {
        val size = inputStream.available().toLong()
        Log.d("AssetMediaSource", "getSize(): $size")
        return size
    }

    override fun close() {
        Log.d("AssetMediaSource", "close()")
        inputStream.close()
    }
}
