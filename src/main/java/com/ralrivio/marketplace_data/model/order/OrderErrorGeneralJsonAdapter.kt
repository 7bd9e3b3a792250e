/*
 * Reads and writes OrderErrorGeneral objects with Moshi, requiring both the id and message keys
 * with non-null string values.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderErrorGeneralJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderErrorGeneral>() {

    /**
     * Index 0 is "id" and index 1 is "message"; the branches in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message")

    /**
     * One String delegate serves both properties; for a JSON null it can still return null, which
     * fromJson checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * 39 is the exact length of the result: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderErrorGeneral").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderErrorGeneral? {
        reader.beginObject()
        var id: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails at once with unexpectedNull, and a repeated key keeps the
                // last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty then fails with the
        // property name; unknown keys were already skipped.
        return OrderErrorGeneral(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderErrorGeneral?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
