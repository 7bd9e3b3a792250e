/*
 * Converts Geometry to and from a JSON object whose only known key, location, is handled by the
 * GeoLocation adapter obtained from Moshi. Reading skips unknown keys, records in bit 0 of a mask
 * whether location appeared, and chooses the constructor from that mask. Writing always emits the
 * location key and passes the nested value, null or not, to the same adapter.
 */
package com.ralrivio.core.marketplace.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class GeometryJsonAdapter(moshi: Moshi) : JsonAdapter<Geometry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")
    private val nullableGeoLocationAdapter: JsonAdapter<GeoLocation?> =
        moshi.adapter(GeoLocation::class.java, emptySet(), "location")

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Geometry").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Geometry {
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        var location: GeoLocation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = nullableGeoLocationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means location was present, even as JSON null. For an empty object the mask
        // stays -1 and the default-argument path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return Geometry(location)
        } else {
            // The default-argument constructor takes the value, the mask and a marker argument
            // passed as null. It is looked up once and then reused through the volatile
            // constructorRef.
            @Suppress("UNCHECKED_CAST") val constructorRef: Constructor<Geometry> =
                this.constructorRef ?: Geometry::class.java.getDeclaredConstructor(
                    GeoLocation::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return constructorRef.newInstance(location, mask0, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<Geometry>? = null

    override fun toJson(writer: JsonWriter, geometry: Geometry?) {
        if (geometry == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nullableGeoLocationAdapter.toJson(writer, geometry.location)
        writer.endObject()
    }
}
