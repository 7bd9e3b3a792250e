/*
 * Maps TripVehicle to and from a JSON object with Moshi. It uses a string adapter for the two text
 * fields and a primitive int adapter for the two capacities, and none of the four fields accepts
 * JSON null. fromJson tracks in a bitmask which keys appeared. With all four present it calls the
 * constructor directly; otherwise it hands the mask to a reflected constructor, looked up once and
 * kept in constructorRef, which fills absent fields from the defaults declared in TripVehicle.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripVehicleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripVehicle>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicleClass", "vehicleType", "passengerCapacity", "luggageCapacity")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "vehicleClass",
        )

    /**
     * Serves both capacity fields, which are read as primitive ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "passengerCapacity",
        )

    @Volatile private var constructorRef: Constructor<TripVehicle>? = null

    override fun fromJson(reader: JsonReader): TripVehicle {
        // Example: {"vehicleClass":"Van","passengerCapacity":4} clears bits 0 and 2, leaving
        // 0xFFFFFFFA, so vehicleType becomes "" and luggageCapacity becomes 0.
        var mask0 = -1
        reader.beginObject()
        var vehicleClass: String? = null
        var vehicleType: String? = null
        // These start at 0 only so that the locals are initialised; when a key is missing, its set
        // mask bit makes the constructor use the declared default instead.
        var passengerCapacity: Int = 0
        var luggageCapacity: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vehicleClass =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vehicleClass", "vehicleClass", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    vehicleType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vehicleType", "vehicleType", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    passengerCapacity =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("passengerCapacity", "passengerCapacity", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    luggageCapacity =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("luggageCapacity", "luggageCapacity", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the response
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only a fully populated object takes this path, which needs no reflection.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return TripVehicle(
                vehicleClass = vehicleClass as String,
                vehicleType = vehicleType as String,
                passengerCapacity = passengerCapacity,
                luggageCapacity = luggageCapacity,
            )
        } else {
            val localConstructor: Constructor<TripVehicle>? = constructorRef
            val result =
                if (localConstructor == null) {
                    // There are three int parameters here: the two capacities plus the default
                    // mask, followed by the marker type.
                    val constructor =
                        TripVehicle::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    constructorRef = constructor
                    constructor
                } else {
                    localConstructor
                }
            // A missing key leaves its bit set, so the placeholder passed in that position is
            // ignored in favour of the default.
            return result.newInstance(vehicleClass, vehicleType, passengerCapacity, luggageCapacity, mask0, null)
        }
    }

    /**
     * 33 is the exact length of the result: 21 + 11 + 1 characters.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("TripVehicle").append(')')
        }

    override fun toJson(
        writer: JsonWriter,
        value_: TripVehicle?,
    ) {
        // Null values are refused rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vehicleClass")
        stringAdapter.toJson(writer, value_.vehicleClass)
        writer.name("vehicleType")
        stringAdapter.toJson(writer, value_.vehicleType)
        writer.name("passengerCapacity")
        intAdapter.toJson(writer, value_.passengerCapacity)
        writer.name("luggageCapacity")
        intAdapter.toJson(writer, value_.luggageCapacity)
        writer.endObject()
    }
}
