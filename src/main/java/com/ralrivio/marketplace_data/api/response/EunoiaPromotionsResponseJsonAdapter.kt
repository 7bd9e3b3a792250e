/*
 * Reads and writes the promotions response JSON with Moshi, turning an object with a required
 * boolean "success" and an optional "promotions" list into EunoiaPromotionsResponse and back.
 * fromJson walks the object's keys once and hands each known value to a delegate adapter built
 * when this adapter is created. It builds the result only after endObject, so a missing "success"
 * fails before any object exists.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.Promotion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EunoiaPromotionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EunoiaPromotionsResponse>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the 0
     * and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "promotions")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "success")
    private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), kotlin.collections.emptySet(), "promotions")

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("EunoiaPromotionsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): EunoiaPromotionsResponse {
        var success: Boolean? = null
        var promotions: List<Promotion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "success": null throws here, while an absent key is caught at
                // construction below; a repeated key keeps its last value.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> promotions = nullableListOfPromotionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EunoiaPromotionsResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            promotions = promotions,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EunoiaPromotionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("promotions")
        nullableListOfPromotionAdapter.toJson(writer, value_.promotions)
        writer.endObject()
    }
}
