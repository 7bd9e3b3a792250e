/*
 * Converts BookingDetailResponse to and from JSON by hand with Moshi's streaming reader and
 * writer. On construction it looks up delegate adapters for MetaResponse and BookingDetail from
 * the given Moshi instance. fromJson matches each key against a prepared options table and hands
 * the value to the matching adapter. It builds the object only after the whole JSON object has
 * been read. Meta must be present and non-null, while Response may be absent or null.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.ralrivio.on_demand_data.model.BookingDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookingDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingDetailResponse>() {
    /**
     * The key order sets the indexes used in fromJson: 0 is Meta and 1 is Response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

    private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    private val nullableBookingDetailAdapter: JsonAdapter<BookingDetail?> = moshi.adapter(BookingDetail::class.java, emptySet(), "response")

    override fun toString(): String {
        val sb = StringBuilder(43).append("GeneratedJsonAdapter(").append("BookingDetailResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): BookingDetailResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var response: BookingDetail? = null
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped together with its value, so extra server
            // fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for Meta fails at once here, while a missing Meta key is only caught
                // after the loop.
                0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta", reader)
                1 -> response = nullableBookingDetailAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If the Meta key never appeared, parsing throws a missing-property error instead of
        // returning an object.
        if (meta == null) throw Util.missingProperty("meta", "Meta", reader)
        return BookingDetailResponse(meta, response)
    }

    override fun toJson(writer: JsonWriter, value_: BookingDetailResponse?) {
        // A null response object throws. For a non-null one the Response key is always written,
        // and its value goes to the BookingDetail adapter even when it is null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value_.meta)
        writer.name("Response")
        nullableBookingDetailAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
