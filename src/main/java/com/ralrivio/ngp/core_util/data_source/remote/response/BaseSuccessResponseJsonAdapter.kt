/*
 * Reads and writes BaseSuccessResponse as a JSON object with the keys responseCode and message.
 * fromJson matches each key against a fixed option table and hands its value to a nullable
 * adapter. It also records which keys appeared in a bitmask. When both keys appeared it calls the
 * normal constructor. Otherwise it uses a cached reflective constructor that fills the absent
 * fields with their declared defaults. toJson always writes both keys in the same order.
 */
package com.ralrivio.ngp.core_util.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BaseSuccessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseSuccessResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode",
            "message")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<BaseSuccessResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BaseSuccessResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseSuccessResponse {
        var responseCode: Int? = null
        var message: String? = null
        // All bits start set, and each key that is seen clears its own bit, so a bit still set
        // means that property takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    responseCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared, as in mask0 = -4, means every key was present.
        if (mask0 == 0x3.inv()) {
            return BaseSuccessResponse(
                    responseCode = responseCode,
                    message = message
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The constructor is looked up once and then reused from the volatile field. The
                // trailing Int and marker parameters carry the mask.
                constructorRef = (BaseSuccessResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            }
            // Example: if only message is present, mask0 = -3, so bit 0 stays set and responseCode
            // gets its default.
            return constructorRef.newInstance(
                    responseCode,
                    message,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, response: BaseSuccessResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, response.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, response.message)
        writer.endObject()
    }
}
