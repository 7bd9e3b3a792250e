/*
 * Converts Coordinates to and from JSON objects keyed "lng" and "lat", using one nullable String
 * adapter for both values. Reading records in a bit mask which keys appeared. When both keys
 * appear, it calls the constructor directly. Otherwise it looks up the defaults-aware constructor
 * once, caches it, and passes it the mask so that missing values take their defaults. Writing
 * always emits both keys in a fixed order.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CoordinatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coordinates>() {
    /**
     * selectName returns an index into this list: 0 for "lng", 1 for "lat", and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lng", "lat")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lng")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Coordinates>? = null

    override fun fromJson(reader: JsonReader): Coordinates {
        var lng: String? = null
        var lat: String? = null
        // Starts with all bits set. Each key read clears its own bit, so any bit still set marks a
        // parameter left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lng = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because the key was
                    // present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is 0xfffffffc, meaning both low bits were cleared. For example, input with only "lat"
        // leaves -3, so the reflective path runs and lng takes its default.
        if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Coordinates(
                lng = lng,
                lat = lat
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marker
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<Coordinates> =
            this.constructorRef ?: Coordinates::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
            .also { this.constructorRef = it }
            return localConstructor.newInstance(
                lng,
                lat,
                mask0,
                 /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Coordinates?) {
        // A top-level null is rejected; callers wanting nulls must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lng")
        nullableStringAdapter.toJson(writer, value.lng)
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value.lat)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Coordinates").append(')') }
            }
