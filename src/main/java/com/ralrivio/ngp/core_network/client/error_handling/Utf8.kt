package com.ralrivio.ngp.core_network.client.error_handling

import okio.Buffer
import java.io.EOFException

/**
 * True when the first 64 code points of the buffer hold no control characters other than
 * whitespace, i.e. the body is likely readable text.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        copyTo(prefix, 0, size.coerceAtMost(64))
        repeat(16 * 4) {
            if (prefix.exhausted()) return true
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
