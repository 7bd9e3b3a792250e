/*
 * Reads and writes PaymentMethod as a JSON object with two required string keys, brand and type,
 * through one shared string adapter. fromJson collects both values in any order and skips unknown
 * keys. It builds the object only after the closing brace. toJson always writes brand first, then
 * type.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethod>() {
    /**
     * Index 0 is brand and index 1 is type, matching the branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brand", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "brand",
        )

    override fun fromJson(reader: JsonReader): PaymentMethod {
        var brand: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its value is skipped whole, including any nested
            // content.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for brand throws here at once, before the missing-key check is
                    // reached.
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brand",
                        "brand",
                        reader,
                    )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // Missing keys throw here, with brand checked before type.
        return PaymentMethod(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, paymentMethod: PaymentMethod?) {
        if (paymentMethod == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, paymentMethod.brand)
        writer.name("type")
        stringAdapter.toJson(writer, paymentMethod.type)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for the prefix, 13 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }
}
