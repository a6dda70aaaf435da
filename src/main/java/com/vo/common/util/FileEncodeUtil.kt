/*
 * Reads the whole file into memory in one call, so the file's size is bounded by the heap; a
 * missing or unreadable file makes readBytes throw.
 */
package com.vo.common.util

import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

/** The charset of a text file: from its byte-order mark, else UTF-8 when it decodes as such, else GBK. */
object FileEncodeUtil {
    fun getEncode(path: String, ignoreBom: Boolean): String {
        val bytes = File(path).readBytes()
        // Each size check keeps a file shorter than the mark, an empty one included, from indexing
        // past its end.
        if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) return "UTF-8"
        if (bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) return "UTF-16LE"
        if (bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()) return "UTF-16BE"
        return try {
            // REPORT makes any invalid sequence throw instead of being replaced. An empty or
            // pure-ASCII file therefore returns UTF-8, and any byte that breaks UTF-8 returns GBK.
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
            "UTF-8"
        } catch (e: CharacterCodingException) {
            "GBK"
        }
    }
}
