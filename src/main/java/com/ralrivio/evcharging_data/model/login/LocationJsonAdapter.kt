/*
 * Converts Location to and from a JSON object with a single "coordinates" member. fromJson records
 * whether that member appeared in a one-bit mask. If it did, the Location constructor is called
 * directly; if it was absent, the reflective defaults constructor is called so the declared
 * default applies. toJson always writes the one member.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    @Volatile
    private var constructorRef: Constructor<Location>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
            moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): Location {
        var coordinates: Coordinates? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coordinates = nullableCoordinatesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fast path needs only bit 0 cleared, because a present coordinates member turns -1
        // into 0xfffffffe. When the member is absent, mask0 stays -1 and the defaults constructor
        // receives that mask, taking Location's default for coordinates.
        if (mask0 == 0xfffffffe.toInt()) {
            return Location(coordinates)
        } else {
            var localConstructor: Constructor<Location>? = this.constructorRef
            if(localConstructor == null) {
                localConstructor = Location::class.java.getDeclaredConstructor(Coordinates::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The constructor is cached after the first read with the member absent; the trailing
            // null fills the DefaultConstructorMarker parameter.
            return localConstructor!!.newInstance(coordinates, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        nullableCoordinatesAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30)
                .append("GeneratedJsonAdapter(").append("Location").append(')')
                .toString()
    }
}
