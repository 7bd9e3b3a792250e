/*
 * Reads and writes TripFrom as a JSON object with the keys fromLat, fromAddress, fromLong and
 * fromRef for Moshi. fromJson tracks the keys it sees in a bit mask. When any key is missing, it
 * builds the object through a reflective constructor cached on the adapter, so the absent
 * properties keep their defaults. toJson writes every key in a fixed order, and one string adapter
 * taken from Moshi serves all four properties.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripFromJsonAdapter(moshi: Moshi) : JsonAdapter<TripFrom>() {

    @Volatile
    private var constructorRef: Constructor<TripFrom>? = null

    /**
     * selectName returns the index that the when branches use, so fromLat is 0 and fromRef is 3.
     * Reordering this list without changing the branches would swap values between properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fromLat", "fromAddress", "fromLong", "fromRef")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fromLat")

    override fun fromJson(reader: JsonReader): TripFrom {
        reader.beginObject()
        var fromLat: String? = null
        var fromAddress: String? = null
        var fromLong: String? = null
        var fromRef: String? = null
        // Each bit still set marks a property absent from the JSON, which then takes its default.
        var mask = -1
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped together with its value. A repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    fromLat = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fromAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fromLong = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fromRef = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 1, 2, 4 and 8 were all cleared. An object with only fromAddress leaves -3
        // with bits 1, 4 and 8 still set, so those three properties take their defaults.
        if (mask == -16) {
            return TripFrom(
                fromLat = fromLat,
                fromAddress = fromAddress,
                fromLong = fromLong,
                fromRef = fromRef
            )
        }
        // Matches the constructor taking four Strings, then an Int mask, then a marker. If that
        // constructor is not found, NoSuchMethodException is thrown on the first incomplete
        // object.
        val localConstructor: Constructor<TripFrom> = this.constructorRef
            ?: TripFrom::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(fromLat, fromAddress, fromLong, fromRef, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TripFrom?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromLat")
        nullableStringAdapter.toJson(writer, value.fromLat)
        writer.name("fromAddress")
        nullableStringAdapter.toJson(writer, value.fromAddress)
        writer.name("fromLong")
        nullableStringAdapter.toJson(writer, value.fromLong)
        writer.name("fromRef")
        nullableStringAdapter.toJson(writer, value.fromRef)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits the built text exactly: 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TripFrom").append(')') }
}
