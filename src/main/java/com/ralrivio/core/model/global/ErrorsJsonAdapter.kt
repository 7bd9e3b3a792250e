/*
 * Moshi adapter that converts between a JSON object and Errors, using the same read loop and fixed
 * write order as the Data adapter. The JSON key "code" fills errorCode, and the nested "data"
 * object is handed to the adapter Moshi supplies for Data.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Errors>() {
    /**
     * Positions 0, 1 and 2 here are the branches of the when in fromJson, so reordering them
     * breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
        "data"
    )

    /**
     * One String? adapter serves both errorCode and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorCode")

    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
        "data")

    override fun fromJson(reader: JsonReader): Errors {
        var errorCode: String? = null
        var message: String? = null
        var data: Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorCode = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                // The nested object is parsed entirely by that adapter, so the fields of data
                // follow its rules.
                2 -> data = nullableDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        return Errors(
            errorCode = errorCode,
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: Errors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Errors)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Errors").append(')')
    }
}
