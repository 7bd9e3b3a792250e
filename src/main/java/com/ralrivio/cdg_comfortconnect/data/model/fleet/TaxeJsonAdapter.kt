/*
 * Reads and writes Taxe as a JSON object with the keys Amount, Percentage and Type, all of which
 * must be present and non-null. fromJson gathers each value into a nullable local, then checks all
 * three while building the Taxe. The first missing one, in argument order, is the one reported.
 * toJson writes the three keys in that same order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class TaxeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Taxe>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Amount",
        "Percentage",
        "Type"
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "amount"
    )
    /**
     * Int::class.java is the primitive int type, unlike the boxed Integer used for the Int? fields
     * in the other adapters.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "percentage"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): Taxe {
        var amount: Double? = null
        var percentage: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicated Amount key overwrites the earlier value, and a null one fails at
                // once with unexpectedNull.
                0 -> amount = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amount", "Amount", reader)
                1 -> percentage = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("percentage", "Percentage", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "Type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"Amount": 1.5, "Type": "fee"} gets through the loop but fails here with
        // missingProperty for percentage.
        return Taxe(amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
            percentage = percentage ?: throw Util.missingProperty("percentage", "Percentage",
                    reader), type = type ?: throw Util.missingProperty("type", "Type", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Taxe?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("Percentage")
        intAdapter.toJson(writer, value_.percentage)
        writer.name("Type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 26 equals the length of the built text: 21 + 4 + 1 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Taxe").append(')')
    }
}
