/*
 * Converts AddItemToCartRequest to and from a JSON object with the keys dealId, quantity and
 * metadata. Reading walks the object once, matches each key against a prebuilt options table, and
 * passes each value to Moshi's nullable String or Int adapter. Keys missing from the input leave
 * their field null, and unknown keys are skipped. Writing always emits all three keys in fixed
 * order, with explicit nulls included.
 */
package com.ralrivio.deals_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddItemToCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddItemToCartRequest>() {
    /**
     * Index order must match the when branches in fromJson: 0 is dealId, 1 is quantity, 2 is
     * metadata.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dealId", "quantity", "metadata")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dealId")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a null quantity.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): AddItemToCartRequest {
        var dealId: String? = null
        var quantity: Int? = null
        var metadata: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dealId = nullableStringAdapter.fromJson(reader)
                1 -> quantity = nullableIntAdapter.fromJson(reader)
                2 -> metadata = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddItemToCartRequest(dealId, quantity, metadata)
    }

    override fun toJson(writer: JsonWriter, value_: AddItemToCartRequest?) {
        // Nulls are only supported through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dealId")
        nullableStringAdapter.toJson(writer, value_.dealId)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("metadata")
        nullableStringAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 fits "GeneratedJsonAdapter(" (21) plus "AddItemToCartRequest" (20) plus ")"
        // (1).
        val moshi = StringBuilder(42)
        moshi.append("GeneratedJsonAdapter(").append("AddItemToCartRequest").append(')')
        return moshi.toString()
    }
}
