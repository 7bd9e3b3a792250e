/*
 * Reads and writes a Service as a JSON object whose only recognised key is Type, using Moshi's
 * nullable String adapter. Any other key in the input is skipped. If Type is missing or null, the
 * result is a Service whose type is null.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Service>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): Service {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Service(
            type = type
        )
    }

    /**
     * A null Service throws here; wrapping this adapter with nullSafe() lets null be written
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: Service?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 29 is the length of GeneratedJsonAdapter(Service): 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Service").append(')') }
}
