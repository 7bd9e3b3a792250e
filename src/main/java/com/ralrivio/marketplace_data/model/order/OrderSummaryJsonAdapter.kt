/*
 * Converts between a JSON object with one integer field, itemCount, and an OrderSummary. It
 * matches field names against a prebuilt options table and hands the number to an Int adapter
 * taken from the supplied Moshi. Reading and writing are independent, and the only state they
 * share is the two fields set up at construction.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // JSON
 * {"itemCount":2}
 * // Kotlin
 * OrderSummary(itemCount = 2)
 * ```
 */
internal class OrderSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderSummary>() {
    /**
     * Names are matched by index: selectName returns 0 for itemCount and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "itemCount"
    )

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderSummary").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderSummary? {
        var itemCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null itemCount fails here, while an absent one fails after the
                    // loop. If the key is repeated, the last value wins.
                    itemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemCount", "itemCount", reader
                    )
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderSummary(
            itemCount = itemCount ?: throw Util.missingProperty("itemCount", "itemCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderSummary?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemCount")
        intAdapter.toJson(writer, value.itemCount)
        writer.endObject()
    }
}
