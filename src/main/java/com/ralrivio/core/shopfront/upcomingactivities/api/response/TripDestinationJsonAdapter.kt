/*
 * Reads and writes TripDestination as a JSON object with four string keys for Moshi. fromJson
 * matches each key against the options list, skips unknown keys and clears one mask bit for each
 * key it finds. If all four keys appear it calls the public constructor; otherwise it uses a
 * cached reflective constructor that fills the absent properties with their defaults. toJson
 * writes the keys in declaration order, and one string adapter serves every property.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<TripDestination>() {

    @Volatile
    private var constructorRef: Constructor<TripDestination>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "destinationAddress",
            "destinationLong",
            "destinationLat",
            "destinationRef"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "destinationAddress")

    override fun fromJson(reader: JsonReader): TripDestination {
        reader.beginObject()
        var destinationAddress: String? = null
        var destinationLong: String? = null
        var destinationLat: String? = null
        var destinationRef: String? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default.
        var mask = -1
        while (reader.hasNext()) {
            // The indices follow the options order: 0 is destinationAddress, 1 is destinationLong,
            // 2 is destinationLat and 3 is destinationRef. -1 means the key is not in the list,
            // and both its name and its value are skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> {
                    destinationAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    destinationLong = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    destinationLat = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    destinationRef = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing all four keys clears bits 1, 2, 4 and 8, which leaves -16. If destinationRef were
        // absent the mask would be -8 with bit 8 still set, so the reflective call leaves that
        // property at its default.
        if (mask == -16) {
            return TripDestination(
                destinationAddress = destinationAddress,
                destinationLong = destinationLong,
                destinationLat = destinationLat,
                destinationRef = destinationRef
            )
        }
        // The signature is the four String properties, then the Int mask, then the
        // default-constructor marker, which is passed as null. Any change to TripDestination's
        // parameters must be matched here, or the lookup throws NoSuchMethodException.
        val localConstructor: Constructor<TripDestination> = this.constructorRef
            ?: TripDestination::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            destinationAddress,
            destinationLong,
            destinationLat,
            destinationRef,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TripDestination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go to the string adapter unchanged. The writer's serializeNulls setting
        // decides whether a name with a null value is kept.
        writer.beginObject()
        writer.name("destinationAddress")
        nullableStringAdapter.toJson(writer, value.destinationAddress)
        writer.name("destinationLong")
        nullableStringAdapter.toJson(writer, value.destinationLong)
        writer.name("destinationLat")
        nullableStringAdapter.toJson(writer, value.destinationLat)
        writer.name("destinationRef")
        nullableStringAdapter.toJson(writer, value.destinationRef)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the built text: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TripDestination").append(')') }
}
