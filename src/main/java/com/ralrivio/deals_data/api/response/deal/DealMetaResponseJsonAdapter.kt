/*
 * Converts DealMetaResponse to and from a JSON object. Each key is handed to a delegate adapter
 * that is obtained from the Moshi instance at construction. Reading matches names against a
 * prebuilt options table, keeps the last value seen for each key and ignores unknown keys. Writing
 * emits both keys in a fixed order.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DealMetaResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DealMetaResponse>() {
    /**
     * Position here is the index selectName returns, so this order must match the branches in
     * fromJson: content is 0 and reservation is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "reservation")

    private val nullableListOfDealContentResponseAdapter:
            JsonAdapter<List<DealContentResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DealContentResponse::class.java),
        emptySet(), "content")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "reservation")

    override fun fromJson(reader: JsonReader): DealMetaResponse {
        var content: List<DealContentResponse>? = null
        var reservation: Boolean? = null
        reader.beginObject()
        // A key that never appears leaves its local null, and a duplicate key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = nullableListOfDealContentResponseAdapter.fromJson(reader)
                1 -> reservation = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DealMetaResponse(
            content = content,
            reservation = reservation,
        )
    }

    override fun toJson(writer: JsonWriter, value: DealMetaResponse?) {
        if (value == null) {
            // A null value throws here, so callers writing a possibly null value must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableListOfDealContentResponseAdapter.toJson(writer, value.content)
        writer.name("reservation")
        nullableBooleanAdapter.toJson(writer, value.reservation)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length: 21 characters of prefix, 16 for DealMetaResponse and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DealMetaResponse").append(')')
    }
}
