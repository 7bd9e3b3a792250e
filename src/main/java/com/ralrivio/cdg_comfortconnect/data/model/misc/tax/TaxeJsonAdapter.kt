/*
 * Converts Taxe to and from a JSON object through Moshi with the same pattern as
 * PaymentInfoJsonAdapter: one delegate per value type, keys matched by position in options,
 * unknown keys skipped, and the three keys written in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.tax

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaxeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Taxe>() {

    /**
     * Amount, Percentage and Type map to when branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "Percentage", "Type")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * The Int delegate rejects a fractional percentage such as 12.5 instead of rounding it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "percentage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Taxe {
        reader.beginObject()

        // Keys missing from the JSON leave these null, so Taxe can come back with every property
        // null, for example from {}.
        var amount: Double? = null
        var percentage: Int? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> percentage = nullableIntAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return Taxe(amount = amount, percentage = percentage, type = type)
    }

    override fun toJson(writer: JsonWriter, value_: Taxe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)

        writer.name("Percentage")
        nullableIntAdapter.toJson(writer, value_.percentage)

        writer.name("Type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 equals the length of GeneratedJsonAdapter(Taxe).
        return buildString(26) { append("GeneratedJsonAdapter(").append("Taxe").append(')') }
    }
}
