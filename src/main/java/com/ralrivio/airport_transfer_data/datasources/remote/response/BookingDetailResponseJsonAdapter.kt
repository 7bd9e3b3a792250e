/*
 * Converts BookingDetailResponse to and from a JSON object keyed Meta and Response, handing each
 * value to the Moshi adapter for its type. Reading takes the keys in any order, skips unknown ones
 * and builds the object after the closing brace, requiring both values to be present and non-null.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BookingDetailResponse]
 * Adapter cho [BookingDetailResponse]
 */
class BookingDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookingDetailResponse>() {
    /**
     * Index 0 matches Meta and 1 matches Response; the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")
    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")
    private val bookingDetailResultAdapter: JsonAdapter<BookingDetailResult> =
        moshi.adapter(BookingDetailResult::class.java, emptySet(), "response")

    /**
     * 43 is 21 characters for the prefix, 21 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("BookingDetailResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BookingDetailResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var response: BookingDetailResult? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key's name and value are
            // skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> meta = this.metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meta",
                    "Meta",
                    reader
                )
                1 -> response = this.bookingDetailResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "Response", reader)
            }
        }
        reader.endObject()
        // Checked after endObject because keys may arrive in either order; a missing key throws
        // here, while a JSON null already threw inside the loop.
        val resultMeta = meta ?: throw Util.missingProperty("meta", "Meta", reader)
        val resultResponse = response ?: throw Util.missingProperty("response", "Response", reader)
        return BookingDetailResponse(
            meta = resultMeta,
            response = resultResponse
        )
    }

    override fun toJson(writer: JsonWriter, response: BookingDetailResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        this.metaResponseAdapter.toJson(writer, response.meta)
        writer.name("Response")
        this.bookingDetailResultAdapter.toJson(writer, response.response)
        writer.endObject()
    }
}
