/*
 * Maps DealTagResponse to and from a four-key JSON object. Every field is a string, so one
 * delegate string adapter from the supplied Moshi handles all reads and writes. fromJson gathers
 * values into locals before building the result, and toJson emits the keys in a fixed order.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DealTagResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DealTagResponse>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order, which matches the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "updatedAt",
        "createdAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): DealTagResponse {
        var id: String? = null
        var name: String? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names give -1 and are skipped along with their values; a key seen twice
            // keeps the later value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> updatedAt = nullableStringAdapter.fromJson(reader)
                3 -> createdAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DealTagResponse(
            id = id,
            name = name,
            updatedAt = updatedAt,
            createdAt = createdAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: DealTagResponse?) {
        // A null value throws, so use nullSafe to write nullable tags.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the 21-character prefix plus 15 for DealTagResponse plus 1 for the
     * closing parenthesis, so the builder never has to grow.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DealTagResponse").append(')')
    }
}
