/*
 * Reads and writes GenericError as JSON, passing message and code to one shared nullable String
 * adapter and data to the payload adapter. fromJson clears one mask bit per known name seen and
 * skips every other name with its value. When every name was seen it calls the constructor
 * directly. Otherwise it calls a cached, reflectively found constructor that fills defaults.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GenericError>() {
    /**
     * The index order here (message 0, code 1, data 2) must match the when branches and the mask
     * bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "data")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableGenericErrorDataPayloadAdapter: JsonAdapter<GenericErrorDataPayload?> =
        moshi.adapter(GenericErrorDataPayload::class.java, emptySet(), "data")

    /**
     * Filled lazily on the first read that lacks a field, then reused; volatile so other threads
     * see it.
     */
    @Volatile
    private var constructorRef: Constructor<GenericError>? = null

    /**
     * Capacity 34 equals the 21-character prefix plus the 12-character name plus ")".
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(")
        append("GenericError")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GenericError {
        var message: String? = null
        var code: String? = null
        var data: GenericErrorDataPayload? = null
        // Begins with every bit set; bits 1, 2 and 4 are cleared as message, code and data appear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data = nullableGenericErrorDataPayloadAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown names are consumed together with their whole value, so extra fields
                    // are ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is 0xfffffff8, all three fields present. With only message present the mask is -2, so
        // code and data take their null defaults.
        return if (mask0 == -8) {
            GenericError(
                message = message,
                code = code,
                data = data
            )
        } else {
            val localConstructor = constructorRef ?: GenericError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                GenericErrorDataPayload::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask's set bits tell the constructor which arguments to replace with defaults;
            // the final null fills the marker parameter.
            localConstructor.newInstance(message, code, data, mask0, null)
        }
    }

    /**
     * A null value throws here, so callers needing null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GenericError?) {
        val value =
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("data")
        nullableGenericErrorDataPayloadAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
