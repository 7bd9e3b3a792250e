/*
 * Reads and writes VerifyPinRequest as a one-key JSON object whose pinCode must be present and
 * non-null, and skips unknown keys on read.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyPinRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyPinRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pinCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pinCode")

    override fun fromJson(reader: JsonReader): VerifyPinRequest {
        reader.beginObject()

        var pinCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for pinCode fails here at once, while a missing key is
                // caught only after the object ends.
                0 -> pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode", "pinCode", reader)
            }
        }

        reader.endObject()
        // Absence is known only after every key has been read, so input {} reaches this branch and
        // throws.
        if (pinCode == null) {
            throw Util.missingProperty("pinCode", "pinCode", reader)
        }
        return VerifyPinRequest(pinCode = pinCode)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VerifyPinRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pinCode")
        stringAdapter.toJson(writer, value_.pinCode)

        writer.endObject()
    }

    /**
     * Capacity 38: 21 prefix characters, 16 for the type name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("VerifyPinRequest").append(')')
        }
}
