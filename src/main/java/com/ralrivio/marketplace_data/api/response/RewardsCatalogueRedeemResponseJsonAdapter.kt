/*
 * Converts a RewardsCatalogueRedeemResponse to and from a JSON object with one key, "error", and
 * hands that key's value to the ErrorResponse adapter. When "error" is absent, fromJson builds the
 * object through the Kotlin default-argument constructor, which it finds by reflection once and
 * keeps in constructorRef.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RewardsCatalogueRedeemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewardsCatalogueRedeemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val nullableErrorResponseAdapter: JsonAdapter<ErrorResponse?> =
        moshi.adapter(ErrorResponse::class.java, emptySet(), "error")

    /**
     * Volatile so that a constructor stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RewardsCatalogueRedeemResponse>? = null

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("RewardsCatalogueRedeemResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RewardsCatalogueRedeemResponse {
        var error: ErrorResponse? = null
        // All bits set means every parameter takes its default, and reading "error" clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = nullableErrorResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only if "error" was present, even as JSON null, and then the plain
        // constructor is enough.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return RewardsCatalogueRedeemResponse(
                error = error,
            )
        } else {
            val localConstructor: Constructor<RewardsCatalogueRedeemResponse> =
                this.constructorRef ?: RewardsCatalogueRedeemResponse::class.java.getDeclaredConstructor(ErrorResponse::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // mask0 still has bit 0 set, so error gets its declared default, and the trailing null
            // fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                error,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RewardsCatalogueRedeemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableErrorResponseAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
