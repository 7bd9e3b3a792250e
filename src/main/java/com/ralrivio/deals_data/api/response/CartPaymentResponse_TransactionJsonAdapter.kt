/*
 * Converts a payment transaction, an object with eleven keys, between JSON and
 * CartPaymentResponse.Transaction. Eight of the keys are strings sharing one String adapter.
 * "adyenResponses", "amount" and "card" each go to an adapter for their own type, and the list
 * adapter reads each element through whatever adapter Moshi supplies for AdyenResponse. Decoding
 * collects the values in locals and calls the constructor once at the end. Encoding writes all
 * eleven keys in options order, with "_id" standing for the id property.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.card.CardResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartPaymentResponse_TransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPaymentResponse.Transaction>() {
    /**
     * A name's position here is its branch number in fromJson: "_id" is 0 and "userId" is 10. A
     * new key should be appended and given branch 11; inserting it elsewhere shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
            "trackingId",
            "adyenResponses",
            "amount", "card", "createdAt", "merchantAccount", "pspReference", "status", "updatedAt",
            "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfNullableAdyenResponseAdapter:
            JsonAdapter<List<CartPaymentResponse.Transaction.AdyenResponse?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CartPaymentResponse.Transaction.AdyenResponse::class.java), emptySet(),
            "adyenResponses")

    private val nullableAmountAdapter: JsonAdapter<CartPaymentResponse.Transaction.Amount?> =
        moshi.adapter(CartPaymentResponse.Transaction.Amount::class.java, emptySet(), "amount")

    private val nullableCardResponseAdapter: JsonAdapter<CardResponse?> =
        moshi.adapter(CardResponse::class.java, emptySet(), "card")

    /**
     * All eleven locals start as null, so an empty JSON object still decodes, giving a transaction
     * whose every property is null.
     */
    override fun fromJson(reader: JsonReader): CartPaymentResponse.Transaction {
        var id: String? = null
        var trackingId: String? = null
        // If the "adyenResponses" key is absent, this stays null rather than becoming an empty
        // list, so callers see null and [] differently.
        var adyenResponses: List<CartPaymentResponse.Transaction.AdyenResponse?>? = null
        var amount: CartPaymentResponse.Transaction.Amount? = null
        var card: CardResponse? = null
        var createdAt: String? = null
        var merchantAccount: String? = null
        var pspReference: String? = null
        var status: String? = null
        var updatedAt: String? = null
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> trackingId = nullableStringAdapter.fromJson(reader)
                2 -> adyenResponses = nullableListOfNullableAdyenResponseAdapter.fromJson(reader)
                3 -> amount = nullableAmountAdapter.fromJson(reader)
                4 -> card = nullableCardResponseAdapter.fromJson(reader)
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
                6 -> merchantAccount = nullableStringAdapter.fromJson(reader)
                7 -> pspReference = nullableStringAdapter.fromJson(reader)
                8 -> status = nullableStringAdapter.fromJson(reader)
                9 -> updatedAt = nullableStringAdapter.fromJson(reader)
                10 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes an entire nested object or array, so an unknown
                    // structured field is dropped without disturbing the key loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPaymentResponse.Transaction(id = id, trackingId = trackingId,
                adyenResponses = adyenResponses, amount = amount, card = card, createdAt =
                createdAt, merchantAccount = merchantAccount, pspReference = pspReference,
                status = status, updatedAt = updatedAt, userId = userId)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartPaymentResponse.Transaction?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing in options order keeps the output key order stable; whether null properties
        // appear as explicit nulls depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("trackingId")
        nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("adyenResponses")
        nullableListOfNullableAdyenResponseAdapter.toJson(writer, value_.adyenResponses)
        writer.name("amount")
        nullableAmountAdapter.toJson(writer, value_.amount)
        writer.name("card")
        nullableCardResponseAdapter.toJson(writer, value_.card)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("merchantAccount")
        nullableStringAdapter.toJson(writer, value_.merchantAccount)
        writer.name("pspReference")
        nullableStringAdapter.toJson(writer, value_.pspReference)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * 21 + 31 + 1 = 53 characters, exactly the builder's initial capacity.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CartPaymentResponse.Transaction").append(')')
    }
}
