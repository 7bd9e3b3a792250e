/*
 * Converts Location to and from a JSON object keyed Address, Latitude and Longitude, reading and
 * writing every field through one String adapter. Reading takes keys in any order, skips unknown
 * ones and throws on a JSON null. After the object closes, it throws if any of the three keys was
 * never seen. Writing always emits the three keys in the same order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * Positions in this list are the indexes matched by the when branches, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Address","Latitude","Longitude")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "address")
    
    override fun fromJson(reader: JsonReader): Location{
        reader.beginObject()
        var address:String? = null
        var latitude:String? = null
        var longitude:String? = null
        while (reader.hasNext()){
            when(reader.selectName(options)){
                // A duplicate key overwrites the earlier value; only the last occurrence is kept.
                0 -> address = stringAdapter.fromJson(reader) ?: throw unexpectedNull("address", "Address", reader)
                1 -> latitude = stringAdapter.fromJson(reader) ?: throw unexpectedNull("latitude", "Latitude", reader)
                2 -> longitude = stringAdapter.fromJson(reader) ?: throw unexpectedNull("longitude", "Longitude", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Checks run in argument order. If both Latitude and Longitude are absent, the error names
        // latitude.
        return Location(address ?: throw missingProperty("address", "Address", reader), latitude ?: throw missingProperty("latitude", "Latitude", reader), longitude ?: throw missingProperty("longitude", "Longitude", reader))
    }

    override fun toJson(writer: JsonWriter, response: Location?) {
        // A null Location throws instead of producing JSON null; nullSafe() is the way to allow
        // it.
        if (response == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Key order on output is fixed and independent of the order the object was read in.
        writer.beginObject()
        writer.name("Address")
        stringAdapter.toJson(writer, response.address)
        writer.name("Latitude")
        stringAdapter.toJson(writer, response.latitude)
        writer.name("Longitude")
        stringAdapter.toJson(writer, response.longitude)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Location)"

}
