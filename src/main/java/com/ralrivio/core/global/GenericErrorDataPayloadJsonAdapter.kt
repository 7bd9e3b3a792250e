/*
 * Converts GenericErrorDataPayload to and from a JSON object, and maps the JSON key status_code to
 * the property of the same name. Known keys are decoded by delegate adapters and recorded in a bit
 * mask. When a key is missing, a cached reflective default-argument constructor gives that
 * property its declared default. The code key goes through Moshi's untyped adapter, so it can hold
 * any JSON value.
 */
package com.ralrivio.core.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GenericErrorDataPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericErrorDataPayload>() {

    private val options = JsonReader.Options.of("message", "code", "status_code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Moshi's untyped adapter returns a String, Double, Boolean, List or Map. This means a numeric
     * code such as 500 arrives as 500.0, which responseCode later trims.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "code")

    /**
     * Uses the boxed Integer type so that a JSON null for status_code can be stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status_code")


    @Volatile
    private var constructorRef: Constructor<GenericErrorDataPayload>? = null

    override fun fromJson(reader: JsonReader): GenericErrorDataPayload {
        reader.beginObject()
        var message: String? = null
        var code: Any? = null
        var statusCode: Int? = null
        // Bits 0, 1 and 2 stand for message, code and status_code. A cleared bit means the key was
        // read, even when its value was null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    statusCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask == -8) {
            return GenericErrorDataPayload(message, code, statusCode)
        }

        val ctor = constructorRef ?: GenericErrorDataPayload::class.java.getDeclaredConstructor(
            String::class.java,
            Any::class.java,
            java.lang.Integer::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, if message and code are present but status_code is absent, the mask is -4.
        // Bit 2 is still set, so status_code takes its null default.
        return ctor.newInstance(message, code, statusCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GenericErrorDataPayload?) {
        if (value == null) {
            // A null value causes an exception instead of being written as JSON null. Wrapping the
            // adapter with nullSafe() allows null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableAnyAdapter.toJson(writer, value.code)
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value.status_code)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("GenericErrorDataPayload")
            .append(')')
            .toString()
}
