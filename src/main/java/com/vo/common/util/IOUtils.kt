package com.vo.common.util

import java.io.Closeable
import java.io.IOException

/** Closing streams without caring whether closing fails. */
object IOUtils {
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
