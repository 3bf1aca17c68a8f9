package com.alletia.schat.helpers

/**
 * Messages from clients that send 7-bit text: a backslash is written as two, a character from
 * U+0080 to U+00FF as a backslash and three octal digits, any other as a backslash, "u" and four
 * hex digits (one per UTF-16 unit, so an emoji takes two). Text without escapes comes back as it is.
 */
object NonLossyAscii {

    /**
     * Returns null when the text holds a malformed escape, so the caller can keep the raw text.
     */
    fun decodeFromNonLossyAscii(text: String?): String? {
        if (text == null) return null
        val out = StringBuilder(text.length)
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c != '\\') {
                out.append(c)
                i++
                continue
            }
            // A backslash as the last character starts an escape that never ends, so the whole
            // text counts as malformed.
            val next = text.getOrNull(i + 1) ?: return null
            when {
                next == '\\' -> {
                    out.append('\\')
                    i += 2
                }
                next == 'u' -> {
                    val code = text.substring(i + 2, minOf(i + 6, text.length)).takeIf { it.length == 4 }?.toIntOrNull(16) ?: return null
                    out.append(code.toChar())
                    i += 6
                }
                next in '0'..'7' -> {
                    // The three octal digits start at the escape's first digit. For example,
                    // "\351" is 233, which gives U+00E9.
                    val code = text.substring(i + 1, minOf(i + 4, text.length)).takeIf { it.length == 3 }?.toIntOrNull(8) ?: return null
                    out.append(code.toChar())
                    i += 4
                }
                else -> return null
            }
        }
        return out.toString()
    }
}
