/*
 * Maps a payment record inside a cart order between JSON and CartPaymentResponse.Order.Payment.
 * Four keys are plain strings read through one shared String adapter, and "card" is handed to the
 * CardResponse adapter. Values such as lastPaymentAt and status are kept as raw JSON text, with no
 * parsing. fromJson tolerates absent and unknown keys, while toJson writes all five keys in the
 * same order as options.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.card.CardResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPaymentResponse_Order_PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPaymentResponse.Order.Payment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "pspReference",
            "lastPaymentAt",
            "trackingId", "card")

    /**
     * One adapter serves status, pspReference, lastPaymentAt and trackingId; the "status" argument
     * only names the field in lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableCardResponseAdapter: JsonAdapter<CardResponse?> =
        moshi.adapter(CardResponse::class.java, emptySet(), "card")

    override fun fromJson(reader: JsonReader): CartPaymentResponse.Order.Payment {
        var status: String? = null
        var pspReference: String? = null
        var lastPaymentAt: String? = null
        var trackingId: String? = null
        var card: CardResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> pspReference = nullableStringAdapter.fromJson(reader)
                2 -> lastPaymentAt = nullableStringAdapter.fromJson(reader)
                3 -> trackingId = nullableStringAdapter.fromJson(reader)
                // The card adapter consumes the whole nested card object before the loop moves on
                // to the next key.
                4 -> card = nullableCardResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPaymentResponse.Order.Payment(status = status, pspReference = pspReference,
                lastPaymentAt = lastPaymentAt, trackingId = trackingId, card = card)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartPaymentResponse.Order.Payment?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("pspReference")
        nullableStringAdapter.toJson(writer, value_.pspReference)
        writer.name("lastPaymentAt")
        nullableStringAdapter.toJson(writer, value_.lastPaymentAt)
        writer.name("trackingId")
        nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("card")
        nullableCardResponseAdapter.toJson(writer, value_.card)
        writer.endObject()
    }

    /**
     * 21 + 33 + 1 = 55 characters, exactly the builder's initial capacity.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("CartPaymentResponse.Order.Payment").append(')')
    }
}
