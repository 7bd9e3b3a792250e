/*
 * Reads and writes ClusterAdBookingDetailResponse JSON, handing the Meta and Response values to
 * Moshi adapters for MetaResponse and BookingDetail. fromJson loops over the object's keys, stores
 * each recognised value and skips the rest, then builds the response once the object is closed.
 * Both fields are required, so there is no default mask or reflective constructor.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.BookingDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdBookingDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClusterAdBookingDetailResponse>() {

    /**
     * Position matters: selectName yields 0 for META and 1 for RESPONSE, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(META, RESPONSE)

    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(
            MetaResponse::class.java, emptySet(),
            "meta"
        )

    private val bookingDetailAdapter: JsonAdapter<BookingDetail> =
        moshi.adapter(
            BookingDetail::class.java, emptySet(), "response"
        )

    override fun fromJson(reader: JsonReader): ClusterAdBookingDetailResponse {
        var meta: MetaResponse? = null
        var response: BookingDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value; an explicit JSON null throws at once rather
            // than at the end.
            when (reader.selectName(options)) {
                0 -> meta = metaResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "Meta", reader)

                1 -> response = bookingDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "Response", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is reported as a missing property only here, after endObject
        // has consumed the whole object.
        return ClusterAdBookingDetailResponse(
            meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
            response = response ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClusterAdBookingDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written every time, Meta first and then Response.
        writer.beginObject()
        writer.name(META)
        metaResponseAdapter.toJson(writer, value_.meta)
        writer.name(RESPONSE)
        bookingDetailAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClusterAdBookingDetailResponse)"

    companion object {
        private const val META = "Meta"
        private const val RESPONSE = "Response"
    }
}
