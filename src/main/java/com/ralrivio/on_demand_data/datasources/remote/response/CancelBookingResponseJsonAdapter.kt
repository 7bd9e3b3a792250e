/*
 * Reads and writes CancelBookingResponse JSON with Moshi's streaming API. The single Meta field
 * goes to a MetaResponse adapter taken from the given Moshi instance. fromJson scans the object
 * and skips any key other than Meta. It builds the response only if Meta was found and was not
 * null.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CancelBookingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelBookingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Meta")

    private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    override fun toString(): String {
        val sb = StringBuilder(43).append("GeneratedJsonAdapter(").append("CancelBookingResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CancelBookingResponse {
        reader.beginObject()
        // Holds the parsed MetaResponse and stays null until a Meta key is read.
        var response: MetaResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for Meta throws here, and a missing Meta key throws after the loop.
                0 -> response = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta", reader)
            }
        }
        reader.endObject()
        if (response == null) throw Util.missingProperty("meta", "Meta", reader)
        return CancelBookingResponse(response)
    }

    /**
     * The parameter is the response to write. A null value throws, so callers that need null
     * output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, response: CancelBookingResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, response.meta)
        writer.endObject()
    }
}
