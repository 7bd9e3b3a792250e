/*
 * Reads and writes ManualCompleteOrderParams as a JSON object with brandCode and orderNumber,
 * sharing one String adapter for both values. Neither property has a default, so fromJson calls
 * the constructor directly, with no bitmask or reflection.
 */
package com.ralrivio.marketplace_data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManualCompleteOrderParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManualCompleteOrderParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("brandCode", "orderNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "brandCode")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ManualCompleteOrderParams").append(')')
    }

    override fun fromJson(reader: JsonReader): ManualCompleteOrderParams {
        var brandCode: String? = null
        var orderNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is brandCode and 1 is orderNumber, following the options order; unknown keys
            // are skipped and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with unexpectedNull, while an absent key is
                // caught after the loop by missingProperty.
                0 -> brandCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandCode",
                        "brandCode", reader)
                1 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber",
                        "orderNumber", reader)
            }
        }
        reader.endObject()
        return ManualCompleteOrderParams(
            brandCode = brandCode ?: throw Util.missingProperty("brandCode", "brandCode", reader),
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ManualCompleteOrderParams?) {
        // Null input is rejected rather than written as JSON null; callers that need that wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandCode")
        stringAdapter.toJson(writer, value.brandCode)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.endObject()
    }
}
