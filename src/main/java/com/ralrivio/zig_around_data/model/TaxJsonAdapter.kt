/*
 * Converts Tax to and from a JSON object with the keys Amount, Percentage, TaxMasterId,
 * TaxValueTypeId and Type. Amount is read as a double, Percentage as an int and Type as a string,
 * all three required and non-null; the two id keys share one nullable int adapter and may be null
 * or missing. fromJson gathers values into locals by key index and constructs Tax after the object
 * closes, while toJson writes the five keys in the order of the options list.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TaxJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Tax>() {
    /**
     * Indices 0 to 4 here select the branches of fromJson, so the list and the branches must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Amount",
            "Percentage",
            "TaxMasterId",
            "TaxValueTypeId",
            "Type",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "amount",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "percentage",
        )

    /**
     * Serves both TaxMasterId and TaxValueTypeId; the boxed type lets it return null for a JSON
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "taxMasterId",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    override fun toString(): String =
        buildString(25) {
            // 25 equals the result length: a 21-character prefix, 3 for Tax and the closing
            // parenthesis.
            append("GeneratedJsonAdapter(").append("Tax").append(')')
        }

    override fun fromJson(reader: JsonReader): Tax {
        var amount: Double? = null
        var percentage: Int? = null
        var taxMasterId: Int? = null
        var taxValueTypeId: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    amount =
                        doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "amount",
                            "Amount",
                            reader,
                        )
                1 ->
                    percentage =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "percentage",
                            "Percentage",
                            reader,
                        )
                2 ->
                    taxMasterId =
                        nullableIntAdapter
                            .fromJson(reader)
                // Neither id is null-checked, so a JSON null, an absent key and a repeated key
                // whose last value is null all leave the local null.
                3 ->
                    taxValueTypeId =
                        nullableIntAdapter
                            .fromJson(reader)
                4 ->
                    type =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "Type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only Amount 4.5 and Type x reaches here with percentage still
        // null, so missingProperty is thrown for percentage; the arguments are checked in order,
        // so Amount is checked before it and Type after.
        return Tax(
            amount = amount ?: throw missingProperty("amount", "Amount", reader),
            percentage = percentage ?: throw missingProperty("percentage", "Percentage", reader),
            taxMasterId = taxMasterId,
            taxValueTypeId = taxValueTypeId,
            type = type ?: throw missingProperty("type", "Type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Tax?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("Percentage")
        intAdapter.toJson(writer, value_.percentage)
        writer.name("TaxMasterId")
        nullableIntAdapter.toJson(writer, value_.taxMasterId)
        writer.name("TaxValueTypeId")
        nullableIntAdapter.toJson(writer, value_.taxValueTypeId)
        writer.name("Type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
