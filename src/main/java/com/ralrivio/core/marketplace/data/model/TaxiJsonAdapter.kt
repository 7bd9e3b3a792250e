/*
 * Converts Taxi to and from a JSON object with a single userId key, treating that key as required
 * and non-null. Unknown keys are skipped on read, and toJson throws on a null Taxi rather than
 * writing JSON null.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TaxiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Taxi>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = "GeneratedJsonAdapter(${"Taxi"})"

    override fun fromJson(reader: JsonReader): Taxi {
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for userId throws here, before the missing-key check below is
                // reached.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId", reader)

                -1 -> {
                    // Unrecognised keys and their values are consumed so the loop can move on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the object closes; if userId never appeared, missingProperty is
        // thrown.
        return Taxi(
            userId = userId ?: throw missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Taxi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
