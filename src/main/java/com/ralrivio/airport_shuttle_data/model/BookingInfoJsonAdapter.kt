/*
 * Turns a BookingInfo into a JSON object with keys Reference, Remark and Status, and back again.
 * All three values must be present and non-null strings. fromJson collects the values into local
 * variables and builds the object at the end, and toJson always writes the three keys in this
 * order.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Reference",
            "Remark",
            "Status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reference")

    override fun fromJson(reader: JsonReader): BookingInfo {
        var reference: String? = null
        var remark: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0–2 follow the key order in options. Keys not listed there are read past, so
            // extra server fields do no harm.
            when (reader.selectName(options)) {
                0 -> reference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
                        "Reference", reader)
                1 -> remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark",
                        "Remark", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "Status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object missing several keys reports only the first of them in this order. For
        // example, {"Status":"x"} fails on reference.
        return BookingInfo(
            reference = reference ?: throw Util.missingProperty("reference", "Reference", reader),
            remark = remark ?: throw Util.missingProperty("remark", "Remark", reader),
            status = status ?: throw Util.missingProperty("status", "Status", reader)
        )
    }

    /**
     * Null input throws, so a nullable field of this type needs the adapter wrapped first.
     */
    override fun toJson(writer: JsonWriter, info: BookingInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Reference")
        stringAdapter.toJson(writer, info.reference)
        writer.name("Remark")
        stringAdapter.toJson(writer, info.remark)
        writer.name("Status")
        stringAdapter.toJson(writer, info.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BookingInfo").append(')')
    }
}
