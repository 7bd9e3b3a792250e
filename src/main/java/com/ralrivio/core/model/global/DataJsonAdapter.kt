/*
 * Moshi adapter that converts between a JSON object and Data. fromJson accepts keys in any order,
 * maps each one through options to a field, and builds Data when the object closes. toJson writes
 * the three keys in a fixed order. Values go through adapters taken from the Moshi instance at
 * construction.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * The index order here is what the when in fromJson matches on: 0 is error_code, 1 is message
     * and 2 is status_code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error_code",
        "message",
        "status_code"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    override fun fromJson(reader: JsonReader): Data {
        var errorCode: Int? = null
        var message: String? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorCode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> statusCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1, and skipping both the name and the value leaves the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave their field null, so {} yields Data(null, null, null).
        return Data(
            errorCode = errorCode,
            message = message,
            statusCode = statusCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_code")
        nullableIntAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status_code")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }

    /**
     * 26 is the exact length of "GeneratedJsonAdapter(Data)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
