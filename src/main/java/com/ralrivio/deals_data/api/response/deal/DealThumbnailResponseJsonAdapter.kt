/*
 * Converts DealThumbnailResponse to and from a JSON object with the keys alt and url, both read
 * and written through one shared string adapter from Moshi. Unknown keys are skipped on read, and
 * writing always emits alt before url.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DealThumbnailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DealThumbnailResponse>() {
    /**
     * For selectName, alt is index 0 and url is index 1, and the when in fromJson depends on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alt", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "alt")

    override fun fromJson(reader: JsonReader): DealThumbnailResponse {
        var alt: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alt = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null, so {} yields both fields null.
        return DealThumbnailResponse(
            alt = alt,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: DealThumbnailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alt")
        nullableStringAdapter.toJson(writer, value.alt)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length: 21 characters of prefix, 21 for
     * DealThumbnailResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DealThumbnailResponse").append(')')
    }
}
