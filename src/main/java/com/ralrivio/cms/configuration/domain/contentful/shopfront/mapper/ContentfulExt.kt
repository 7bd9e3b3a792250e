/*
 * Shared helpers for the shopfront mappers. They fix link schemes, build composite ids, turn CMS
 * timestamp strings into epoch milliseconds, and render loosely typed subtitle values as text. Two
 * UTC date formats are built lazily on first use and then reused by every parse. toDisplayString
 * uses truncateToString for its log lines and toJsonString for values that are not lists or
 * strings, and each text helper catches its own exceptions and returns a fallback string.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.mapper

import android.content.Context
import com.ralrivio.core.di.provideMoshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.TimeZone

private val utcMillisFormatHolder = lazy {
    createMillisFormat()
}
private val utcMinuteFormatHolder = lazy {
    createMinuteFormat()
}

fun String.ensureHttps(): String {
    return if (this.contains("http")) this
    else {
        "https:$this"
    }
}

private fun createMillisFormat(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}

private fun createMinuteFormat(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mmzzz").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}

/**
 * A null or empty id gives "" whatever the other parts are. Otherwise the id "a" with parent "p"
 * and postfix "x" gives "a[{p}]-x", and each empty part is left out.
 */
fun buildCompositeId(
    id: String?,
    parentID: String? = null,
    postfix: String? = null
): String {
    if (id.isNullOrEmpty()) return ""
    val builder = StringBuilder(id)
    if (!parentID.isNullOrEmpty()) {
        builder.append("[{${parentID}}]")
    }
    if (!postfix.isNullOrEmpty()) {
        builder.append("-$postfix")
    }
    return builder.toString()
}

val utcMinuteFormat: SimpleDateFormat
    get() = utcMinuteFormatHolder.value

val utcMillisFormat: SimpleDateFormat
    get() = utcMillisFormatHolder.value

/**
 * The millisecond pattern with a literal Z is tried first and the minute-precision pattern with a
 * zone second. Null, or text that neither pattern can parse, gives 0.
 */
fun parseTimestampToMillis(timeStampInString: String?): Long {
    if (timeStampInString == null) return 0
    return try {
        utcMillisFormat.parse(timeStampInString)?.time ?: 0
    } catch (ex: Exception) {
        try {
            utcMinuteFormat.parse(timeStampInString)?.time ?: 0
        } catch (ex2: Exception) {
            0
        }
    }
}

/**
 * A list is unwrapped to its first element by recursion, and an empty list ends in "". A String is
 * returned as it is, and any other value goes through toJsonString.
 */
fun toDisplayString(context: Context, subtitle: Any?): String {
    return try {
        when (subtitle) {
            is ArrayList<*> -> {
                Timber.d("Parsing as ArrayList :: ${subtitle.truncateToString(8)}")
                toDisplayString(context, subtitle.firstOrNull())
            }

            is String -> {
                Timber.d("Parsing as String :: ${subtitle.truncateToString(8)}")
                subtitle
            }

            else -> {
                subtitle?.let {
                    Timber.d("Parsing ${it::class} so to String :: ${it.truncateToString(8)}")
                    it.toJsonString()
                } ?: ""
            }
        }
    } catch (_: Exception) {
        ""
    }
}

/**
 * substring throws when firstCharCount is larger than the text length or negative, and the catch
 * then returns the whole string. For example, "abc" with 8 gives "abc".
 */
fun Any?.truncateToString(firstCharCount: Int): String {
    return try {
        return if (this == null) {
            ""
        } else {
            this.toString().substring(0, firstCharCount)
        }
    } catch (_: Exception) {
        this.toString()
    }
}

/**
 * The as? check only tests for Map, so a map with non-String keys passes it. A Moshi failure is
 * logged and falls back to toString.
 */
fun Any?.toJsonString(): String {
    return try {
        if (this == null) {
            ""
        } else {
            val _this = this as? Map<String, Any> ?: return this.toString()
            val type =
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val adapter: JsonAdapter<Map<String, Any>> =
                provideMoshi().adapter(type)
            adapter.toJson(_this)
        }
    } catch (e: Exception) {
        Timber.e(e)
        this.toString()
    }
}
