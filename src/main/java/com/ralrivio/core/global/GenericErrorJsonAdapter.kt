/*
 * Converts GenericError to and from a JSON object. The data key is passed to the payload adapter,
 * so a whole nested error is parsed in one pass. The keys that are present are tracked in a bit
 * mask, and any missing ones are filled by a cached reflective default-argument constructor.
 * toJson always writes message, code and data, in that order.
 */
package com.ralrivio.core.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GenericErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GenericError>() {

    private val options = JsonReader.Options.of("message", "code", "data")

    /**
     * Both message and code use this adapter, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableGenericErrorDataPayloadAdapter: JsonAdapter<GenericErrorDataPayload?> =
        moshi.adapter(GenericErrorDataPayload::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<GenericError>? = null

    override fun fromJson(reader: JsonReader): GenericError {
        reader.beginObject()
        var message: String? = null
        var code: String? = null
        var data: GenericErrorDataPayload? = null
        // Bits 0, 1 and 2 track message, code and data. If a key appears twice, the later value
        // overwrites the earlier one and the same bit is cleared again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    data = nullableGenericErrorDataPayloadAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // skipName has to come before skipValue, because selectName leaves an
                    // unmatched name in the reader without consuming it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask == -8) {
            return GenericError(message, code, data)
        }

        // The constructor is looked up on the first object that lacks a key and is reused after
        // that. The extra Int and marker parameters belong to Kotlin's default-argument
        // constructor.
        val ctor = constructorRef ?: GenericError::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            GenericErrorDataPayload::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return ctor.newInstance(message, code, data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GenericError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        // Whether a null data or message keeps its name in the output depends on the writer's
        // serializeNulls setting.
        writer.name("data")
        nullableGenericErrorDataPayloadAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("GenericError")
            .append(')')
            .toString()
}
