/*
 * Moshi adapter for ClusterAdBookingResponse, mapping the JSON keys Meta and Response onto
 * MetaResponse and ClusterAdBooking through delegate adapters. Reading collects both values in one
 * pass over the object, skips keys it does not know, and constructs the response only after the
 * object ends. Writing emits both keys in a fixed order.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBooking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdBookingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClusterAdBookingResponse>() {

    /**
     * Each name's position in this list is the number selectName returns, so 0 is Meta and 1 is
     * Response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(META, RESPONSE)

    private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(
        MetaResponse::class.java, emptySet(),
        "meta"
    )

    private val clusterAdBookingAdapter: JsonAdapter<ClusterAdBooking> =
        moshi.adapter(ClusterAdBooking::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): ClusterAdBookingResponse {
        var meta: MetaResponse? = null
        var response: ClusterAdBooking? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Null values throw here; a duplicate key overwrites what was read before it.
            when (reader.selectName(options)) {
                0 -> meta = metaResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "Meta", reader)

                1 -> response = clusterAdBookingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "Response", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field has a default, so a key absent from the object throws missingProperty
        // instead of building a partial response.
        return ClusterAdBookingResponse(
            meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
            response = response ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClusterAdBookingResponse?) {
        // This adapter cannot write a null value itself and raises NullPointerException instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name(META)
        metaResponseAdapter.toJson(writer, value_.meta)
        writer.name(RESPONSE)
        clusterAdBookingAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClusterAdBookingResponse)"

    companion object {
        private const val META = "Meta"
        private const val RESPONSE = "Response"
    }
}
