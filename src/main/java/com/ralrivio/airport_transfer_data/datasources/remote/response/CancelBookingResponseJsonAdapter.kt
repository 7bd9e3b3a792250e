/*
 * Reads and writes CancelBookingResponse as a JSON object with the keys Meta and Response,
 * delegating to the Moshi adapters for MetaResponse and BookingCancelled. fromJson accepts the
 * keys in any order, ignores others, and constructs the response only once the object is closed
 * and both values are known.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.ralrivio.airport_transfer_data.model.BookingCancelled
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [CancelBookingResponse]
 * Adapter cho [CancelBookingResponse]
 */
class CancelBookingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CancelBookingResponse>() {
    /**
     * selectName reports Meta as 0 and Response as 1, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")
    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")
    private val bookingCancelledAdapter: JsonAdapter<BookingCancelled> =
        moshi.adapter(BookingCancelled::class.java, emptySet(), "response")

    /**
     * 43 reserves 21 characters for the prefix, 21 for CancelBookingResponse and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("CancelBookingResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CancelBookingResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var response: BookingCancelled? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for Meta or Response throws at once; if a key appears twice, the
                // later value wins.
                0 -> meta = this.metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meta",
                    "Meta",
                    reader
                )
                1 -> response = this.bookingCancelledAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "Response", reader)
            }
        }
        reader.endObject()
        // Absence can only be known after the whole object has been read, so a missing Meta or
        // Response throws here.
        val resultMeta = meta ?: throw Util.missingProperty("meta", "Meta", reader)
        val resultResponse = response ?: throw Util.missingProperty("response", "Response", reader)
        return CancelBookingResponse(
            meta = resultMeta,
            response = resultResponse
        )
    }

    override fun toJson(writer: JsonWriter, response: CancelBookingResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        this.metaResponseAdapter.toJson(writer, response.meta)
        writer.name("Response")
        this.bookingCancelledAdapter.toJson(writer, response.response)
        writer.endObject()
    }
}
