package com.vo.common.network.aes

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Response encryption of the protocol: a body sent with the header "encryType: 1" is the Base64
 * text of AES/ECB/PKCS5Padding over the UTF-8 JSON, with a 128-bit key made from the key text
 * (its UTF-8 bytes, cut or zero-padded to 16).
 */
object AESCipher {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    fun getKey(key: String): SecretKeySpec {
        val keyBytes = key.toByteArray(Charsets.UTF_8).copyOf(16)
        return SecretKeySpec(keyBytes, "AES")
    }

    fun aesDecryptString(content: String?, key: SecretKeySpec): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key)
        val plain = cipher.doFinal(Base64.decode(content ?: "", Base64.DEFAULT))
        return String(plain, Charsets.UTF_8)
    }

    fun aesDecryptString(content: String?, key: String): String = aesDecryptString(content, getKey(key))
}
