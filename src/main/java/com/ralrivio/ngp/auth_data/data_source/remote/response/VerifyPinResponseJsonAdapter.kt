/*
 * Reads and writes VerifyPinResponse as a JSON object with one "verified" key, using a nullable
 * Boolean delegate adapter. Unknown keys are skipped, and a missing key leaves verified null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyPinResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyPinResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verified")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verified")

    override fun fromJson(reader: JsonReader): VerifyPinResponse {
        reader.beginObject()

        var verified: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value.
                0 -> verified = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return VerifyPinResponse(verified = verified)
    }

    override fun toJson(
        writer: JsonWriter,
        value: VerifyPinResponse?,
    ) {
        // Rejects a null value before writing anything.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value.verified)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is 21 characters for "GeneratedJsonAdapter(", 17 for the type name and 1 for ")".
        val result = StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("VerifyPinResponse")
            .append(')')
            .toString()
        return result
    }
}
