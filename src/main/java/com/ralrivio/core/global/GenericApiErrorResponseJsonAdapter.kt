/*
 * Converts GenericApiErrorResponse to and from a JSON object. fromJson decodes each known key with
 * a delegate adapter taken from the supplied Moshi and records which keys it saw in a bit mask.
 * When all keys are present it calls the plain constructor. When any key is missing it calls
 * Kotlin's default-argument constructor, which it finds once by reflection and then caches, so
 * each absent property takes its declared default.
 */
package com.ralrivio.core.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GenericApiErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenericApiErrorResponse>() {

    /**
     * The indexes match the when branches in fromJson: 0 is timestamp, 1 is path and 2 is error.
     * Any key not in this list makes selectName return -1.
     */
    private val options = JsonReader.Options.of("timestamp", "path", "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timestamp")

    private val nullableGenericErrorAdapter: JsonAdapter<GenericError?> =
        moshi.adapter(GenericError::class.java, emptySet(), "error")

    /**
     * It is filled on the first object that lacks a key. Concurrent first calls may each look up
     * the constructor, but each stores the same one.
     */
    @Volatile
    private var constructorRef: Constructor<GenericApiErrorResponse>? = null

    override fun fromJson(reader: JsonReader): GenericApiErrorResponse {
        reader.beginObject()
        var timestamp: String? = null
        var path: String? = null
        var error: GenericError? = null
        // A set bit means that property has not been read yet: bit 0 is timestamp, bit 1 is path
        // and bit 2 is error. A key whose value is an explicit JSON null still clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    error = nullableGenericErrorAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys and their values are dropped, so extra fields in a response do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask == -8) {
            return GenericApiErrorResponse(timestamp, path, error)
        }

        // For example, if only error is present the mask is -5, with bits 0 and 1 still set, so
        // the constructor below gives timestamp and path their null defaults.
        val ctor = constructorRef ?: GenericApiErrorResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            GenericError::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return ctor.newInstance(timestamp, path, error, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GenericApiErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("error")
        nullableGenericErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("GenericApiErrorResponse")
            .append(')')
            .toString()
}
