/*
 * Moshi adapter that maps ClusterAdTripStatusDataRequest to a JSON object with the string keys
 * BookingId and Status, and back again. One string adapter serves both fields. fromJson accepts
 * the keys in any order and ignores extra ones, while toJson always writes BookingId first.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ClusterAdTripStatusDataRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdTripStatusDataRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("BookingId", "Status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookingId")

    override fun fromJson(reader: JsonReader): ClusterAdTripStatusDataRequest {

        var bookingId: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key throws at once through unexpectedNull, instead of being
            // treated as an absent key.
            when (reader.selectName(options)) {
                0 -> bookingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId", "BookingId", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "Status", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either local is still null here, its key was missing, and missingProperty throws
        // naming both the property and the JSON key.
        return ClusterAdTripStatusDataRequest(
            bookingId = bookingId ?: throw Util.missingProperty("bookingId", "BookingId", reader),
            status = status ?: throw Util.missingProperty("status", "Status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ClusterAdTripStatusDataRequest?) {
        // Null input is rejected, so callers that want to write a JSON null must wrap this adapter
        // with nullSafe.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingId")
        stringAdapter.toJson(writer, request.bookingId)
        writer.name("Status")
        stringAdapter.toJson(writer, request.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClusterAdTripStatusDataRequest)"
}
