/*
 * Reads and writes NgpPaylahECStatusResponse with Moshi. It uses one nullable Int adapter for
 * responseCode and a single shared nullable String adapter for both message and setupStatus. There
 * is no mask tracking: absent keys stay null and the constructor is called directly. toJson writes
 * the three keys back in the order they are listed in options.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpPaylahECStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpPaylahECStatusResponse>() {
    /**
     * Index order must match the 0, 1, 2 branches in fromJson; reordering these names would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseCode", "message", "setupStatus")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NgpPaylahECStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NgpPaylahECStatusResponse {
        var responseCode: Int? = null
        var message: String? = null
        var setupStatus: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the three known names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> responseCode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> setupStatus = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An empty object {} yields an instance with all three fields null.
        return NgpPaylahECStatusResponse(
            responseCode = responseCode,
            message = message,
            setupStatus = setupStatus
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NgpPaylahECStatusResponse?,
    ) {
        // A null value throws; callers must wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("setupStatus")
        nullableStringAdapter.toJson(writer, value_.setupStatus)
        writer.endObject()
    }
}
