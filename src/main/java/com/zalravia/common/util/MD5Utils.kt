/*
 * Hashes a string with MD5 and writes the 16 digest bytes as lowercase hex. By default only the
 * middle 16 of the 32 hex characters are returned.
 */
package com.zalravia.common.util

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {

    fun MD5(str: String, needSubString: Boolean? = true): String {
        return encryptToMD5(str, needSubString)
    }

    // MD5加密，小写十六进制，默认截取中间16位
    fun encryptToMD5(info: String, needSubString: Boolean? = true): String {
        var digesta: ByteArray? = null
        try {
            val alga = MessageDigest.getInstance("MD5")
            // The bytes come from the platform default charset, so non-ASCII input gives the same
            // hash only where that charset is the same.
            alga.update(info.toByteArray(Charset.defaultCharset()))
            digesta = alga.digest()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return byte2hex(digesta, needSubString)
    }

    /**
     * 二进制转十六进制字符串
     */
    private fun byte2hex(b: ByteArray?, needSubString: Boolean? = true): String {
        var sign = ""
        for (i in b!!.indices) {
            // Masking with 0xFF keeps negative bytes positive. A byte of 0x0A gives "a", which the
            // next branch pads to "0a" so every byte takes two characters.
            val hex: String = Integer.toHexString(b[i].toInt() and 0xFF)
            if (hex.length == 1) {
                sign = sign + "0" + hex
            } else {
                sign += hex
            }
        }
        return try {
            // substring(8, 24) keeps hex characters 8 through 23. A null flag makes the !! throw,
            // and the catch then returns the full 32-character string.
            if (needSubString!!) {
                sign.substring(8, 24)
            } else {
                sign
            }
        }
        catch (e: Exception) {
            sign
        }
    }
}
