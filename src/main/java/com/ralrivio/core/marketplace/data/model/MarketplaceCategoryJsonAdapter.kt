/*
 * Converts MarketplaceCategory to and from a JSON object, mapping "_id" to id and "category" to
 * name through one shared nullable string adapter. Reading fills two locals by key index and
 * builds the object directly, because neither constructor parameter has a default.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketplaceCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketplaceCategory>() {
    /**
     * Indices 0 and 1 of these names match the when branches in fromJson, so reordering them swaps
     * the fields each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "category")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(${"MarketplaceCategory"})"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): MarketplaceCategory {
        var result0: String? = null
        var result1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a missing key leaves null, and a repeated key keeps the
            // last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                        result0 =
                                nullableStringAdapter.fromJson(reader)
                1 ->
                        result1 =
                                nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MarketplaceCategory(
                id = result0,
                name = result1
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketplaceCategory?) {
        // A null value is rejected rather than written, so callers must use nullSafe() for
        // nullable categories.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
