package com.zalravia.longvideo.utils

/**
 * Text of typed answers as it is compared with the expected one.
 */
object TextUtil {

    /**
     * The words of text without punctuation: curly apostrophes become straight ones, every other
     * character that is no letter, digit, apostrophe or space is dropped, and runs of spaces
     * shrink to one. "Hello,  world!" gives "Hello world"; case is kept.
     */
    @JvmStatic
    fun getRealText(text: String?): String {
        return (text ?: "")
            .replace('’', '\'')
            .replace('‘', '\'')
            .replace(Regex("[^\\p{L}\\p{N}'\\s]"), "")
            .replace(Regex("\\s+"), " ")
            .trim()
    }
}
