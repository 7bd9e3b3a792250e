/*
 * Converts PreauthInfoResponse to and from a JSON object with Moshi. fromJson matches each
 * incoming key against a fixed options table and reads its value through one shared nullable
 * string adapter. It builds the response once the object ends. toJson writes all four keys in a
 * fixed order, including keys whose value is null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreauthInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreauthInfoResponse>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "preauthTriggerAt",
            "gracePeriodExpiresAt",
            "message"
        )

    /**
     * One adapter serves all four fields because they share the String? type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PreauthInfoResponse {
        // A key missing from the JSON leaves its local at null, so an empty object yields a
        // response with every field null.
        var status: String? = null
        var preauthTriggerAt: String? = null
        var gracePeriodExpiresAt: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> preauthTriggerAt = nullableStringAdapter.fromJson(reader)
                2 -> gracePeriodExpiresAt = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed, first its name and then its value, so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreauthInfoResponse(
            status = status,
            preauthTriggerAt = preauthTriggerAt,
            gracePeriodExpiresAt = gracePeriodExpiresAt,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: PreauthInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("preauthTriggerAt")
        nullableStringAdapter.toJson(writer, value.preauthTriggerAt)
        writer.name("gracePeriodExpiresAt")
        nullableStringAdapter.toJson(writer, value.gracePeriodExpiresAt)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PreauthInfoResponse").append(')')
    }
}
