/*
 * Reads and writes TripLocation as a JSON object with Moshi. name, latitude and longitude go
 * through a non-null string adapter and reject JSON null, while airportCode uses a nullable one.
 * fromJson clears one mask bit for each key it sees. If all four keys appear, it calls the
 * constructor directly; otherwise it passes the mask to a cached reflected constructor, so missing
 * fields fall back to the defaults declared in TripLocation, such as an empty string for name.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripLocation>() {
    /**
     * selectName returns the position of the matched key in this list, and the branches in
     * fromJson rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "latitude", "longitude", "airportCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Kept apart from stringAdapter so that a JSON null for airportCode is accepted and kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "airportCode",
        )

    @Volatile private var constructorRef: Constructor<TripLocation>? = null

    override fun fromJson(reader: JsonReader): TripLocation {
        // Example: {"name":"X","airportCode":null} clears bits 0 and 3, giving 0xFFFFFFF6, so
        // latitude and longitude take their empty-string defaults.
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var airportCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    latitude =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    longitude =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    airportCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // The casts hold because reaching this branch means each required field was read, and
            // a null would already have thrown.
            return TripLocation(
                name = name as String,
                latitude = latitude as String,
                longitude = longitude as String,
                airportCode = airportCode,
            )
        } else {
            // Filled on the first partial object; the lookup matches the constructor that takes
            // four strings, the int mask and the marker type.
            val localConstructor: Constructor<TripLocation>? = constructorRef
            val result =
                if (localConstructor == null) {
                    val constructor =
                        TripLocation::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    constructorRef = constructor
                    constructor
                } else {
                    localConstructor
                }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            return result.newInstance(name, latitude, longitude, airportCode, mask0, null)
        }
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("TripLocation").append(')')
        }

    override fun toJson(
        writer: JsonWriter,
        value_: TripLocation?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("latitude")
        stringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value_.longitude)
        // airportCode is always named in the output, even when its value is null.
        writer.name("airportCode")
        nullableStringAdapter.toJson(writer, value_.airportCode)
        writer.endObject()
    }
}
