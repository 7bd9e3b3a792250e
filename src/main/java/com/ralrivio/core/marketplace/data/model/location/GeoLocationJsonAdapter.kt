/*
 * Converts GeoLocation to and from a JSON object with the keys lat and lng. Both keys are read and
 * written through one shared nullable Double adapter. While reading, a bit mask records which keys
 * appeared. The object is then built with the plain constructor when both keys appeared, or
 * otherwise with Kotlin's default-argument constructor, which is found by reflection and cached in
 * constructorRef. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.ralrivio.core.marketplace.data.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

internal class GeoLocationJsonAdapter(moshi: Moshi) : JsonAdapter<GeoLocation>() {
    /**
     * The order of these names fixes what selectName returns: 0 for lat and 1 for lng.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GeoLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): GeoLocation {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the JSON value is null, which records that lat
                    // was given, so the null is kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared. If only lat is present, the mask is -2 and lng
        // takes its default.
        if (mask0 == -4) {
            return GeoLocation(lat, lng)
        } else {
            @Suppress("UNCHECKED_CAST") val constructorRef: Constructor<GeoLocation> =
                this.constructorRef ?: GeoLocation::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return constructorRef.newInstance(lat, lng, mask0, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<GeoLocation>? = null

    override fun toJson(writer: JsonWriter, geoLocation: GeoLocation?) {
        if (geoLocation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, geoLocation.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, geoLocation.lng)
        writer.endObject()
    }
}
