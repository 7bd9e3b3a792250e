/*
 * Converts OtherInformation to and from JSON with one nullable String adapter shared by both
 * fields; reading tolerates missing, null and unknown fields, and writing passes both fields in a
 * fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtherInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OtherInformation>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("PurposeOfTrip", "Remarks")

    /**
     * Shared by both fields since both are String?, so a JSON null yields null instead of an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "purposeOfTrip")

    override fun fromJson(reader: JsonReader): OtherInformation {
        var purposeOfTrip: String? = null
        var remarks: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated names overwrite: {"Remarks":"a","Remarks":"b"} gives remarks "b".
            when (reader.selectName(options)) {
                0 -> purposeOfTrip = nullableStringAdapter.fromJson(reader)
                1 -> remarks = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required-field check here: {} yields OtherInformation(null, null).
        return OtherInformation(purposeOfTrip, remarks)
    }

    override fun toJson(writer: JsonWriter, value: OtherInformation?) {
        // A null value throws; callers that need to write null wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PurposeOfTrip")
        nullableStringAdapter.toJson(writer, value.purposeOfTrip)
        writer.name("Remarks")
        nullableStringAdapter.toJson(writer, value.remarks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OtherInformation)"
}
