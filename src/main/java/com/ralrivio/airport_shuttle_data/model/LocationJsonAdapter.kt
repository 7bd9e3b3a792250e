/*
 * Converts a Location to and from a JSON object with the keys Address, Latitude and Longitude, and
 * reads and writes every value as a string. Reading matches each key against a fixed options table
 * and fills one local per field. The Location is built only after the object closes, so a missing
 * key or an explicit null raises an error instead of leaving a field empty. Writing emits the
 * three keys in a fixed order.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * The index order here is what the when branches in fromJson match on: 0 is Address, 1 is
     * Latitude and 2 is Longitude.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Address", "Latitude",
            "Longitude")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "address")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Location {
        // Null here means the key has not been seen yet.
        var address: String? = null
        var latitude: String? = null
        var longitude: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // reported later as missingProperty.
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "Address", reader)
                1 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                        "Latitude", reader)
                2 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                        "Longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is consumed together with its value, so the reader stays
                    // aligned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Location(
                address = address ?: throw Util.missingProperty("address", "Address", reader),
                latitude = latitude ?: throw Util.missingProperty("latitude", "Latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "Longitude", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        stringAdapter.toJson(writer, value.address)
        writer.name("Latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("Longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Location"})"
}
