/*
 * Converts between JSON objects and GetJourneysResponse using Moshi. fromJson walks the object's
 * keys, matches each against options by index and passes the value to that field's delegate
 * adapter. toJson writes the three fields back in a fixed order through the same delegates. The
 * delegates come from the Moshi instance at construction and are reused on every call.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetJourneysResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetJourneysResponse>() {

    /**
     * The order of these names sets the indices 0, 1 and 2 that selectName returns, and the when
     * branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseCode", "message", "journeys")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "responseCode"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    /**
     * The parameterized List<JourneyResponse> type lets Moshi supply a list adapter that delegates
     * each element to the JourneyResponse adapter.
     */
    private val nullableListOfJourneyResponseAdapter: JsonAdapter<List<JourneyResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, JourneyResponse::class.java), emptySet(),
            "journeys"
        )

    override fun toString(): String {
        val description = "GeneratedJsonAdapter(" + "GetJourneysResponse" + ')'
        return description.toString()
    }

    override fun fromJson(reader: JsonReader): GetJourneysResponse {
        reader.beginObject()
        var responseCode: Int? = null
        var message: String? = null
        var journeys: List<JourneyResponse>? = null

        while (reader.hasNext()) {
            // A key not in options gives -1 and is skipped. A repeated key is read again and its
            // last value wins, so {"message":"a","message":"b"} yields "b".
            when (reader.selectName(options)) {
                0 -> {
                    responseCode = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    journeys = nullableListOfJourneyResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Keys missing from the input arrive as null, so {} gives GetJourneysResponse(null, null,
        // null).
        return GetJourneysResponse(responseCode, message, journeys)
    }

    override fun toJson(writer: JsonWriter, value_: GetJourneysResponse?) {
        // A null top-level value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("journeys")
        nullableListOfJourneyResponseAdapter.toJson(writer, value_.journeys)
        writer.endObject()
    }
}
