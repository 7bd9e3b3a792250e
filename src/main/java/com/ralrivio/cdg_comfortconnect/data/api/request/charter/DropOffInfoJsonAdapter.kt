/*
 * Reads and writes DropOffInfo as a JSON object whose only recognized key is Location, handing the
 * value to Moshi's Location adapter. Other keys are skipped, and a null or absent Location makes
 * fromJson throw.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DropOffInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DropOffInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Location")

    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): DropOffInfo {
        var location: Location? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only 0 or -1 can come back here, since options holds a single name.
            when (reader.selectName(options)) {
                0 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location",
                    "Location",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together discard an unknown pair so the loop can read
                    // the next one.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches here with location still null and throws missingProperty.
        return DropOffInfo(location = location ?: throw Util.missingProperty("location", "Location", reader))
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DropOffInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Location")
        locationAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DropOffInfo)"
    }
}
