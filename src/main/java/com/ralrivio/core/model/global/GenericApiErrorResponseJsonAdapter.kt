/*
 * Moshi adapter that converts between a JSON object and GenericApiErrorResponse, whose three
 * properties have default values. fromJson records in a bitmask which keys were present. When all
 * three were present it calls the constructor directly; otherwise it calls the Kotlin
 * default-argument constructor through reflection, looked up once and cached in constructorRef.
 * toJson writes all three keys in a fixed order.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericApiErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenericApiErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "path",
        "error"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "timestamp")

    /**
     * Requests an adapter for GenericErrorV2<GenericErrorDataPayload> with the type argument
     * included, not just the raw class.
     */
    private val nullableGenericErrorV2OfGenericErrorDataPayloadAdapter:
            JsonAdapter<GenericErrorV2<GenericErrorDataPayload>?> =
        moshi.adapter(Types.newParameterizedType(GenericErrorV2::class.java,
            GenericErrorDataPayload::class.java), emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<GenericApiErrorResponse>? = null

    override fun fromJson(reader: JsonReader): GenericApiErrorResponse {
        var timestamp: String? = null
        var path: String? = null
        var error: GenericErrorV2<GenericErrorDataPayload>? = null
        // Each property read clears its bit; remaining set bits select the defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    error =
                        nullableGenericErrorV2OfGenericErrorDataPayloadAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. If only
        // "path" was present, mask0 is 0xfffffffd, bits 0 and 2 stay set, and the else branch
        // runs.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return GenericApiErrorResponse(
                timestamp = timestamp,
                path = path,
                error = error
            )
        } else {
            // The default-argument constructor takes the three properties, then the Int mask, then
            // a marker. A set mask bit tells it to use that parameter's default instead of the
            // value passed.
            val localConstructor: Constructor<GenericApiErrorResponse>? = this.constructorRef
                ?: GenericApiErrorResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    GenericErrorV2::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor!!.newInstance(
                timestamp,
                path,
                error,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenericApiErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("error")
        nullableGenericErrorV2OfGenericErrorDataPayloadAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * 45 is the exact length of "GeneratedJsonAdapter(GenericApiErrorResponse)".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GenericApiErrorResponse").append(')')
    }
}
