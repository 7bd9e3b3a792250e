package com.obsatix.comfort.webview.bridge

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlin.math.abs
import kotlin.math.floor
import timber.log.Timber

/**
 * An analytics event raised by a web page through a `trackAnalyticsEvent` bridge call.
 *
 * Every payload carries a numeric `version`; a payload with an unsupported or missing version is
 * dropped (logged, never crashes).
 *
 * Raw payload keys:
 *   - `version` — required `Int` version discriminator.
 *   - `name` — required `String` raw event name.
 *   - `firebaseName` — optional explicit name; blank normalizes to absent.
 *   - `properties` — optional map of primitives.
 *
 * This type only parses and sanitizes the payload.
 */
data class AVAnalyticsBridgeEvent(
    /** The raw event name. */
    val name: String,
    /** Explicit Firebase name supplied by the caller, if any (blank normalizes to absent). */
    val firebaseName: String?,
    /** Primitive properties only (String / Number / Boolean). Non-primitive entries are dropped at parse. */
    val properties: Map<String, Any?>
) {
    companion object {

        /** The only contract version this build understands. */
        const val VERSION = 1

        /**
         * Parses the JSON body of a `trackAnalyticsEvent` call.
         *
         * Returns null (with a log entry, never a crash) when the payload is malformed or empty,
         * carries an unsupported or missing version, or has no event name.
         */
        fun parse(moshi: Moshi, payload: String): AVAnalyticsBridgeEvent? {
            // Only adapter failures are caught here. A JSON null literal returns null without
            // throwing and is handled by the empty-payload branch.
            val raw = try {
                moshi.adapter(Raw::class.java).fromJson(payload)
            } catch (e: Exception) {
                // A malformed payload is logged and dropped instead of propagating.
                Timber.tag("AVWebViewTag").e(e, "trackAnalyticsEvent: malformed payload dropped")
                return null
            } ?: run {
                Timber.tag("AVWebViewTag").d("trackAnalyticsEvent: empty payload dropped")
                return null
            }
            // Version gate: absent or unknown → drop with a warning, never reinterpret a field.
            if (raw.version != VERSION) {
                Timber.tag("AVWebViewTag").w("trackAnalyticsEvent: unsupported version ${raw.version} dropped")
                return null
            }
            // A whitespace-only name counts as missing, and the event is dropped.
            val rawName = raw.name?.takeIf { it.isNotBlank() } ?: run {
                Timber.tag("AVWebViewTag").w("trackAnalyticsEvent: payload without event name dropped")
                return null
            }
            // A blank firebaseName becomes null, so the event holds either a non-blank name or
            // none.
            val explicitFirebase = raw.firebaseName?.takeIf { it.isNotBlank() }
            val properties = sanitizeProperties(rawName, raw.properties)
            return AVAnalyticsBridgeEvent(
                name = rawName,
                firebaseName = explicitFirebase,
                properties = properties
            )
        }

        /**
         * Drops null and non-primitive property values with a warning rather than failing the
         * whole event. String / Number / Boolean are kept; whole-number doubles become `Long`s.
         */
        private fun sanitizeProperties(name: String, raw: Map<String, Any?>?): Map<String, Any?> {
            // Missing properties give an empty map; the event itself is still kept.
            val source = raw ?: return emptyMap()
            return source.mapNotNull { (key, value) ->
                val primitive = value?.normalizeNumber().takeIf { it is String || it is Number || it is Boolean }
                if (primitive == null) {
                    Timber.tag("AVWebViewTag").w("trackAnalyticsEvent: '$name' dropped non-primitive property '$key'")
                    null
                } else {
                    key to primitive
                }
            }.toMap()
        }

        /**
         * Returns this value as a `Long` when it is a finite, whole `Double` within `Long` range.
         * Anything else is returned unchanged.
         */
        private fun Any.normalizeNumber(): Any {
            // For example, 5.0 becomes 5L, while 5.5, NaN and infinities stay Double.
            if (this is Double &&
                !isInfinite() && !isNaN() &&
                this == floor(this) &&
                abs(this) <= Long.MAX_VALUE.toDouble()
            ) return toLong()
            return this
        }
    }

    /** Raw JSON shape of a `trackAnalyticsEvent` payload. */
    @JsonClass(generateAdapter = true)
    data class Raw(
        val version: Int? = null,
        val name: String? = null,
        val firebaseName: String? = null,
        val properties: Map<String, Any?>? = null
    )
}
