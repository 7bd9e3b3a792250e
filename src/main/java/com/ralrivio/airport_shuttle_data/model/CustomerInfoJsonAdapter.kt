/*
 * Serializes CustomerInfo as a one-key JSON object {"UserId": n} and parses it back. The number
 * itself is handled by Moshi's int adapter.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CustomerInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("UserId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "userId")

    override fun fromJson(reader: JsonReader): CustomerInfo {

        var userId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // With one option, selectName can only return 0 (UserId) or -1. Every other key has
            // its name and value skipped, so {"UserId": 5, "x": 1} yields CustomerInfo(5).
            when (reader.selectName(options)) {
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "UserId", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without UserId, including an empty object, throws missingProperty here.
        return CustomerInfo(
            userId = userId ?: throw Util.missingProperty("userId", "UserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, info: CustomerInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserId")
        intAdapter.toJson(writer, info.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerInfo)"
}
