/*
 * Converts CartPaymentRequest to and from a JSON object with one key, cardRegRef. Reading matches
 * keys against an options table and skips everything else. A missing or null cardRegRef yields a
 * null field. Writing always emits the key, even when its value is null.
 */
package com.ralrivio.deals_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartPaymentRequest>() {
    /**
     * Index 0 here is the only branch fromJson handles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardRegRef")

    override fun fromJson(reader: JsonReader): CartPaymentRequest {
        var cardRegRef: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardRegRef = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPaymentRequest(cardRegRef)
    }

    override fun toJson(writer: JsonWriter, value_: CartPaymentRequest?) {
        // A null request can only be written through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardRegRef")
        nullableStringAdapter.toJson(writer, value_.cardRegRef)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is 21 for "GeneratedJsonAdapter(" plus 18 for "CartPaymentRequest" plus 1
        // for ")".
        val moshi = StringBuilder(40)
        moshi.append("GeneratedJsonAdapter(").append("CartPaymentRequest").append(')')
        return moshi.toString()
    }
}
