/*
 * Reads and writes CartPaymentResponse.Order.Meta as a JSON object of one Int key and three String
 * keys, with one shared String adapter serving paxName, salutation and email. Decoding tolerates
 * missing and unknown keys, and encoding emits every key in a fixed order.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPaymentResponse_Order_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPaymentResponse.Order.Meta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("taxiId", "paxName", "salutation", "email")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "taxiId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paxName")

    override fun fromJson(reader: JsonReader): CartPaymentResponse.Order.Meta {
        // The local names differ from the keys: paxId holds "taxiId" and name holds "paxName",
        // matched through indices 0 and 1 of options.
        var paxId: Int? = null
        var name: String? = null
        var salutation: String? = null
        var email: String? = null
        // Input that is not a JSON object, including a bare JSON null, makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paxId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> salutation = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPaymentResponse.Order.Meta(taxiId = paxId, paxName = name,
                salutation = salutation, email = email)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartPaymentResponse.Order.Meta?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null property is written as an explicit null or dropped depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("taxiId")
        nullableIntAdapter.toJson(writer, value_.taxiId)
        writer.name("paxName")
        nullableStringAdapter.toJson(writer, value_.paxName)
        writer.name("salutation")
        nullableStringAdapter.toJson(writer, value_.salutation)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CartPaymentResponse.Order.Meta").append(')')
    }
}
