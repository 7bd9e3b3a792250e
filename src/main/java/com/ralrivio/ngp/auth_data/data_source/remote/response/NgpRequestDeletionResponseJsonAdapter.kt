/*
 * Converts NgpRequestDeletionResponse to and from JSON through Moshi, mapping the "reason" and
 * "feedback" keys to nullable strings. While reading, fromJson clears one bit of a mask for each
 * key it meets. If both keys appeared, it calls the primary constructor. Otherwise it passes the
 * values and the mask to a constructor found by reflection, so absent properties take their
 * declared defaults. That constructor is looked up once and cached in a shared field, and toJson
 * writes both names in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpRequestDeletionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpRequestDeletionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "feedback")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reason")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads racing
     * here at worst both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<NgpRequestDeletionResponse>? = null

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("NgpRequestDeletionResponse").append(')') }

    override fun fromJson(reader: JsonReader): NgpRequestDeletionResponse {
        var reason: String? = null
        var feedback: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    feedback = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Minus four is minus one with bits 0 and 1 cleared, so both keys were read; with only
        // "reason" present the mask is minus two, and bit 1 tells the constructor to use the
        // default for feedback.
        if (mask0 == -4) {
            return NgpRequestDeletionResponse(
                reason = reason,
                feedback = feedback
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<NgpRequestDeletionResponse> = this.constructorRef
                ?: NgpRequestDeletionResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // primary one.
        return localConstructor.newInstance(reason, feedback, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NgpRequestDeletionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("feedback")
        nullableStringAdapter.toJson(writer, value_.feedback)
        writer.endObject()
    }
}
