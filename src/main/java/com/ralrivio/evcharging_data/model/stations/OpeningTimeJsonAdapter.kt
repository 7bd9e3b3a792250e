/*
 * Converts OpeningTime objects to and from JSON objects that hold four nullable Boolean
 * properties. fromJson accepts the names in any order, matches each against options by position,
 * and records which ones appeared in a bit mask. If all four appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, which it finds once by
 * reflection and caches in constructorRef. toJson writes the four properties in a fixed order.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpeningTimeJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningTime>() {
    /**
     * Filled by the first fromJson call that finds a property missing. Volatile makes the stored
     * handle visible to other threads, and concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<OpeningTime>? = null

    /**
     * selectName returns a name's index in this list, so the order must match the when branches
     * and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exceptionalOpenings",
	"twentyFourSeven", "exceptionalClosings", "regularHours")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "exceptionalOpenings")

    override fun fromJson(reader: JsonReader): OpeningTime {
        var exceptionalOpenings: Boolean? = null
        var twentyFourSeven: Boolean? = null
        var exceptionalClosings: Boolean? = null
        var regularHours: Boolean? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exceptionalOpenings = nullableBooleanAdapter.fromJson(reader)
                    // A JSON null still counts as present: the bit is cleared, so the property
                    // becomes null rather than taking its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    twentyFourSeven = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    exceptionalClosings = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    regularHours = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 3 of -1 leaves -16, so this holds only when all four names appeared;
        // a repeated name clears the same bit again and its last value wins.
        if (mask == -16) {
            return OpeningTime(
                exceptionalOpenings,
                twentyFourSeven,
                exceptionalClosings,
                regularHours
            )
        }
        // Some properties were missing: use the defaults constructor so they keep their default values.
        val localConstructor: Constructor<OpeningTime> = this.constructorRef
            ?: OpeningTime::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask picks the defaults: with regularHours missing, the mask is -8, bit 8 stays set,
        // and that parameter takes its default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            exceptionalOpenings,
            twentyFourSeven,
            exceptionalClosings,
            regularHours,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: OpeningTime?) {
        // This adapter can't write null itself; wrapping it with nullSafe() handles that case
        // before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exceptionalOpenings")
        nullableBooleanAdapter.toJson(writer, value.exceptionalOpenings)
        writer.name("twentyFourSeven")
        nullableBooleanAdapter.toJson(writer, value.twentyFourSeven)
        writer.name("exceptionalClosings")
        nullableBooleanAdapter.toJson(writer, value.exceptionalClosings)
        writer.name("regularHours")
        nullableBooleanAdapter.toJson(writer, value.regularHours)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 is exactly the length of the resulting text.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("OpeningTime")
            .append(')').toString()
    }
}
