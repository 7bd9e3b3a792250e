/*
 * Converts CancelBookingRequest to and from a one-field JSON object, using Moshi's String adapter
 * for the value and skipping unknown fields on read.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelBookingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelBookingRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("CancellationReason")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): CancelBookingRequest {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull, rather than waiting for the
                // missing-property check after the loop.
                0 -> reason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason", "CancellationReason", reader)
                -1 -> {
                    // Index -1 means the name matched no option; skipping both the name and its
                    // value keeps the reader aligned on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // reason is still null only if CancellationReason never appeared, e.g. {} or {"Other":1},
        // which raises missingProperty.
        return CancelBookingRequest(reason
            ?: throw Util.missingProperty("reason", "CancellationReason", reader))
    }

    override fun toJson(writer: JsonWriter, value: CancelBookingRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CancellationReason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelBookingRequest)"
}
