// Stand-in for OkHttp 5's public okhttp3.logging.internal.isProbablyUtf8 (in OkHttp 4.12, which the build
// uses, the same check is internal to logging-interceptor).
package okhttp3.logging.internal

import java.io.EOFException
import okio.Buffer

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
