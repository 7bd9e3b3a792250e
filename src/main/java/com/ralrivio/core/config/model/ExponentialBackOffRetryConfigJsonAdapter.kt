/*
 * Reads and writes ExponentialBackOffRetryConfig as a JSON object whose keys equal the property
 * names, using one Moshi adapter per property type obtained at construction. fromJson skips
 * unknown keys, throws on explicit nulls and clears one mask bit for each key it reads. When all
 * four keys were present it calls the primary constructor. Otherwise a reflective defaults
 * constructor, cached in constructorRef, fills the missing properties from the data class
 * defaults. toJson writes all four keys in declaration order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExponentialBackOffRetryConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ExponentialBackOffRetryConfig>() {
        private val options = JsonReader.Options.of("isEnabled", "retryLimit", "errorCodes", "initialDelayInMillis")

        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "retryLimit")
        /**
         * The element type is boxed Int because a List type argument can't be primitive; a null
         * list is rejected in fromJson.
         */
        private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
                Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "errorCodes"
        )
        private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "initialDelayInMillis")

        @Volatile private var constructorRef: Constructor<ExponentialBackOffRetryConfig>? = null

        override fun fromJson(reader: JsonReader): ExponentialBackOffRetryConfig {
                // These placeholders reach the defaults constructor only for properties whose mask
                // bit is still set, and it discards them in favour of the declared defaults.
                var isEnabled = false
                var retryLimit = 0
                var errorCodes: List<Int>? = null
                var initialDelayInMillis = 0L
                // Bits 0 to 3 stand for isEnabled, retryLimit, errorCodes and
                // initialDelayInMillis; a bit still set after the loop means that key was absent.
                var mask = -1

                reader.beginObject()
                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                                -1 -> { reader.skipName(); reader.skipValue() }
                                0 -> { isEnabled = booleanAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader); mask = mask and 1.inv() }
                                1 -> { retryLimit = intAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("retryLimit", "retryLimit", reader); mask = mask and 2.inv() }
                                2 -> { errorCodes = listOfIntAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("errorCodes", "errorCodes", reader); mask = mask and 4.inv() }
                                3 -> { initialDelayInMillis = longAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("initialDelayInMillis", "initialDelayInMillis", reader); mask = mask and 8.inv() }
                        }
                }
                reader.endObject()
                // -16 is 0xfffffff0, with all four low bits cleared. For {"retryLimit":5} the mask
                // ends at -3, so the result is isEnabled false, retryLimit 5, empty errorCodes and
                // initialDelayInMillis 1000. An empty object leaves -1 and yields every default,
                // including retryLimit 3.
                return if (mask == -16) {
                        ExponentialBackOffRetryConfig(
                                isEnabled, retryLimit, errorCodes!!, initialDelayInMillis
                        )
                } else {
                        (constructorRef ?: ExponentialBackOffRetryConfig::class.java
                                .getDeclaredConstructor(
                                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        List::class.java, Long::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                                .also { constructorRef = it })
                                .newInstance(isEnabled, retryLimit, errorCodes, initialDelayInMillis, mask, null)
                }
        }

        override fun toJson(writer: JsonWriter, value_: ExponentialBackOffRetryConfig?) {
                // This adapter accepts only a non-null config; writing nulls requires the nullSafe
                // wrapper that the message names.
                value_ ?: throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
                writer.beginObject()
                writer.name("isEnabled"); booleanAdapter.toJson(writer, value_.isEnabled)
                writer.name("retryLimit"); intAdapter.toJson(writer, value_.retryLimit)
                writer.name("errorCodes"); listOfIntAdapter.toJson(writer, value_.errorCodes)
                writer.name("initialDelayInMillis"); longAdapter.toJson(writer, value_.initialDelayInMillis)
                writer.endObject()
        }

        override fun toString() = "GeneratedJsonAdapter(ExponentialBackOffRetryConfig)"
}
