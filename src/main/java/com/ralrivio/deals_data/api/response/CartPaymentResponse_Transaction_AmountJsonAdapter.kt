/*
 * Reads and writes CartPaymentResponse.Transaction.Amount as a JSON object with the keys
 * "currency" and "value". It keeps no mask and no constructor cache. fromJson always calls the
 * two-argument constructor, so a missing key and an explicit null both produce null.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPaymentResponse_Transaction_AmountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartPaymentResponse.Transaction.Amount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * javaObjectType requests the boxed Double adapter, so a JSON null maps to null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

    public override fun fromJson(reader: JsonReader): CartPaymentResponse.Transaction.Amount {
        var currency: String? = null
        var value: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = nullableStringAdapter.fromJson(reader)
                // If a key is repeated, the last value read wins.
                1 -> value = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CartPaymentResponse.Transaction.Amount(
            currency,
            value,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: CartPaymentResponse.Transaction.Amount?) {
        // Null input throws, so callers must wrap this adapter with nullSafe() to write a nullable
        // Amount.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, `value`.currency)
        writer.name("value")
        nullableDoubleAdapter.toJson(writer, `value`.value)
        writer.endObject()
    }

    /**
     * Capacity 60 equals the label length: 21 + 38 + 1 characters.
     */
    public override fun toString(): String = buildString(capacity = 60, builderAction = {
        append("GeneratedJsonAdapter(")
        append("CartPaymentResponse.Transaction.Amount")
        append(')')
    })

}
