/*
 * Converts CCErrorResponse to and from JSON objects with keys error, path and timestamp. fromJson
 * reads the keys in any order into nullable locals. It hands the nested error object to an Error
 * adapter taken from the given Moshi. It builds the response only after the object is closed.
 * toJson writes the three keys in a fixed order.
 */
package com.ralrivio.core.model.cc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CCErrorResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CCErrorResponse>() {
    /**
     * The order of these keys sets the indexes that selectName returns: 0 for error, 1 for path, 2
     * for timestamp, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "path", "timestamp")
    private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(), "error")
    /**
     * This one String adapter serves both path and timestamp.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    /**
     * The capacity of 37 is the exact length of the built text: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CCErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CCErrorResponse {
        var error: Error? = null
        var path: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for any key
            // throws at once.
            when (reader.selectName(options)) {
                0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
                        reader)
                1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
                        reader)
                2 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the body do
                    // not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a key missing from the object throws here,
        // naming both the property and the JSON key.
        return CCErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CCErrorResponse?) {
        // Passing null throws NullPointerException; callers must wrap this adapter with nullSafe()
        // to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
