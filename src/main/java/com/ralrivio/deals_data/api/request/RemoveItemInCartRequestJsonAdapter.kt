/*
 * Converts RemoveItemInCartRequest to and from a JSON object with one key, dealId. Reading matches
 * keys against an options table, reads dealId through Moshi's nullable String adapter, and skips
 * unknown keys. An absent key leaves dealId null. Writing always outputs dealId, writing null when
 * the field is null.
 */
package com.ralrivio.deals_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoveItemInCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveItemInCartRequest>() {
    /**
     * Index 0 maps to the single branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dealId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dealId")

    override fun fromJson(reader: JsonReader): RemoveItemInCartRequest {
        var dealId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dealId = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoveItemInCartRequest(dealId)
    }

    override fun toJson(writer: JsonWriter, value_: RemoveItemInCartRequest?) {
        // Null values need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dealId")
        nullableStringAdapter.toJson(writer, value_.dealId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 45 is 21 for "GeneratedJsonAdapter(" plus 23 for "RemoveItemInCartRequest" plus
        // 1 for ")".
        val moshi = StringBuilder(45)
        moshi.append("GeneratedJsonAdapter(").append("RemoveItemInCartRequest").append(')')
        return moshi.toString()
    }
}
