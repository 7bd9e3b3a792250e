/*
 * Converts CustomerInfo to and from a JSON object with the single key UserId, passing the number
 * itself to Moshi's Int adapter. Reading ignores all other keys, throws on a JSON null and throws
 * if UserId never appears. Writing emits just that one key.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CustomerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("UserId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): CustomerInfo {
        reader.beginObject()
        var userId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated UserId keeps the last value read.
                0 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "UserId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // An object such as {"Other":1} ends with userId still null, so missingProperty is thrown
        // here.
        return CustomerInfo(userId ?: throw missingProperty("userId", "UserId", reader))
    }

    override fun toJson(writer: JsonWriter, response: CustomerInfo?) {
        // Null is rejected instead of being written as JSON null.
        if (response == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("UserId")
        intAdapter.toJson(writer, response.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerInfo)"

}
