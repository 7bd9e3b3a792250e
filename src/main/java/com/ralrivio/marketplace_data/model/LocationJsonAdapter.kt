/*
 * Reads and writes a Location as a JSON object with the fields latitude, longitude, heading and
 * accuracy, using Moshi. fromJson walks the object once and matches each name against options. It
 * stores each value it reads, and for each optional field it sees it clears that field's bit in
 * mask. The final mask decides whether the plain constructor is called or the reflective
 * constructor that fills in defaults, which is cached after first use. toJson writes all four
 * fields in a fixed order and refuses a null Location.
 */
package com.ralrivio.marketplace_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    /**
     * The index order here matches the when branches in fromJson: 0 latitude, 1 longitude, 2
     * heading, 3 accuracy.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("latitude", "longitude", "heading", "accuracy")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "heading")
    /**
     * Set on first use of the defaults constructor; Volatile publishes it to other threads, and a
     * race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Location>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }

    @Throws(JsonDataException::class)
    override fun fromJson(reader: JsonReader): Location {
        var latitude: Double? = null
        var longitude: Double? = null
        var heading: Double? = null
        var accuracy: Double? = null
        // All bits start set; a set bit tells the synthetic constructor that the parameter at that
        // position was absent and takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other
            // name, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, naming the field,
                    // instead of later at construction.
                    if (latitude == null) {
                        throw Util.unexpectedNull(
                            "latitude",
                            "latitude",
                            reader
                        )
                    }
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    if (longitude == null) {
                        throw Util.unexpectedNull(
                            "longitude",
                            "longitude",
                            reader
                        )
                    }
                }
                2 -> {
                    heading = nullableDoubleAdapter.fromJson(reader)
                    // Bit 2 is heading's parameter position; it is cleared even when the value
                    // read is null, so an explicit null is kept rather than replaced by a default.
                    mask = mask and 0xfffffffb.toInt() // 11111111111111111111111111111011
                }
                3 -> {
                    accuracy = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt() // 11111111111111111111111111110111
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when both heading and accuracy appeared in the input, so no default is
        // needed.
        return if (mask == 0xfffffff3.toInt()) {  // 11111111111111111111111111110011
            @Suppress("UNCHECKED_CAST")
            Location(
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude
                    ?: throw Util.missingProperty("longitude", "longitude", reader),
                heading = heading,
                accuracy = accuracy
            )
        } else {
            // Example: input with only latitude and longitude leaves mask at -1, so bits 2 and 3
            // stay set and heading and accuracy get their declared defaults.
            val localConstructor = this.constructorRef ?:
                Location::class.java.getDeclaredConstructor(
                    // latitude
                    Double::class.javaPrimitiveType,
                    // longitude
                    Double::class.javaPrimitiveType,
                    // heading
                    Double::class.javaObjectType,
                    // accuracy
                    Double::class.javaObjectType,
                    // mask
                    Int::class.javaPrimitiveType,
                    // DefaultConstructorMarker
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                heading,
                accuracy,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The fields go out in options order whatever order the input had, and the nullable
        // adapter handles null heading or accuracy.
        writer.beginObject()
        writer.name("latitude")
        this.doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        this.doubleAdapter.toJson(writer, value.longitude)
        writer.name("heading")
        this.nullableDoubleAdapter.toJson(writer, value.heading)
        writer.name("accuracy")
        this.nullableDoubleAdapter.toJson(writer, value.accuracy)
        writer.endObject()
    }
}
