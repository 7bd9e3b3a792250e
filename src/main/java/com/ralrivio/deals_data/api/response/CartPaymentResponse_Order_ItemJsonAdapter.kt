/*
 * Converts a cart order item between a JSON object and CartPaymentResponse.Order.Item using Moshi.
 * fromJson reads the object's keys once and passes each known value to a nested adapter fetched
 * from the Moshi instance at construction, then builds the item from what it found. toJson writes
 * the same four keys back in a fixed order, mapping the key "_id" to the id property.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartPaymentResponse_Order_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPaymentResponse.Order.Item>() {
    /**
     * Each key's position in this list is the index that fromJson switches on, so reordering or
     * inserting a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deal",
            "fulfillmentIds",
            "quantity", "_id")

    private val nullableDealDetailResponseAdapter:
            JsonAdapter<DealDetailResponse?> =
            moshi.adapter(DealDetailResponse::class.java, emptySet(), "deal")

    /**
     * The element type is Any, so Moshi's general object adapter reads each element: a JSON 5
     * comes back as the Double 5.0, and an object comes back as a Map.
     */
    private val nullableListOfNullableAnyAdapter:
            JsonAdapter<List<Any?>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "fulfillmentIds")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CartPaymentResponse.Order.Item {
        // A key absent from the input leaves its variable null, and a key seen twice keeps the
        // last value read.
        var deal: DealDetailResponse? = null
        var fulfillmentIds: List<Any?>? = null
        var quantity: Int? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deal = nullableDealDetailResponseAdapter.fromJson(reader)
                1 -> fulfillmentIds = nullableListOfNullableAnyAdapter.fromJson(reader)
                2 -> quantity = nullableIntAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPaymentResponse.Order.Item(deal = deal, fulfillmentIds = fulfillmentIds,
                quantity = quantity, id = id)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartPaymentResponse.Order.Item?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deal")
        nullableDealDetailResponseAdapter.toJson(writer, value_.deal)
        writer.name("fulfillmentIds")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.fulfillmentIds)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The 21-character prefix, the 30-character type name and the closing parenthesis come to
     * exactly the 52-character initial capacity.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CartPaymentResponse.Order.Item").append(')')
    }
}
