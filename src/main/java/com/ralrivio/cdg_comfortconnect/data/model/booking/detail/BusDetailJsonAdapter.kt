/*
 * Reads and writes BusDetail as a JSON object through Moshi. fromJson matches each key against
 * options by index, skips unknown keys, and reads values through four type adapters, one of them
 * shared by all string fields. Bits 3 to 6 of a mask record which of the four defaulted properties
 * appeared. That mask decides between the plain constructor and the reflectively found
 * default-argument constructor, which is cached in constructorRef. toJson always writes all seven
 * keys in a fixed order, nulls included.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BusDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusDetail>() {
    /**
     * The index of each name is what selectName returns, so these entries must stay in the same
     * order as the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "BusName",
        "Count",
        "FleetPrice",
        "BusNumber",
        "DriverName",
        "DriverPhoneNumber",
        "Images"
    )

    /**
     * One string adapter serves busName, busNumber, driverName and driverPhoneNumber; the name
     * passed here is used only in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "busName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "fleetPrice")

    /**
     * The adapter is built for a List of ImageResponse, so null entries inside the list are passed
     * through as the element adapter returns them.
     */
    private val nullableListOfImageResponseAdapter: JsonAdapter<List<ImageResponse?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageResponse::class.java),
            emptySet(), "images")

    override fun fromJson(reader: JsonReader): BusDetail {
        reader.beginObject()
        var busName: String? = null
        var count: Int? = null
        var fleetPrice: Double? = null
        var busNumber: String? = null
        var driverName: String? = null
        var driverPhoneNumber: String? = null
        var images: List<ImageResponse?>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> busName = nullableStringAdapter.fromJson(reader)
                1 -> count = nullableIntAdapter.fromJson(reader)
                2 -> fleetPrice = nullableDoubleAdapter.fromJson(reader)
                3 -> {
                    busNumber = nullableStringAdapter.fromJson(reader)
                    // Bits 3 to 6 match constructor parameters 3 to 6, the four properties with
                    // defaults. Clearing a bit makes the constructor keep the value read, even a
                    // JSON null.
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    driverName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    driverPhoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    images = nullableListOfImageResponseAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0x78 is bits 3 to 6 together, so the plain constructor runs only when all four defaulted
        // keys appeared. For example, JSON with BusNumber but no driver keys or Images leaves mask
        // at the inverse of 0x8, so the reflective branch runs and defaults driverName,
        // driverPhoneNumber and images.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0x00000078.inv()) {
            BusDetail(
                busName = busName,
                count = count,
                fleetPrice = fleetPrice,
                busNumber = busNumber,
                driverName = driverName,
                driverPhoneNumber = driverPhoneNumber,
                images = images
            )
        } else {
            // The types must match the default-argument constructor exactly: the seven property
            // types, an int mask, then the marker type.
            val localConstructor: Constructor<BusDetail> = this.constructorRef ?: BusDetail::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits in mask tell the constructor which parameters take their declared
            // default, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                busName,
                count,
                fleetPrice,
                busNumber,
                driverName,
                driverPhoneNumber,
                images,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusDetail?) {
        if (value_ == null) {
            // Null is refused here rather than written; nullable values need the nullSafe wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BusName")
        nullableStringAdapter.toJson(writer, value_.busName)
        writer.name("Count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("FleetPrice")
        nullableDoubleAdapter.toJson(writer, value_.fleetPrice)
        writer.name("BusNumber")
        nullableStringAdapter.toJson(writer, value_.busNumber)
        writer.name("DriverName")
        nullableStringAdapter.toJson(writer, value_.driverName)
        writer.name("DriverPhoneNumber")
        nullableStringAdapter.toJson(writer, value_.driverPhoneNumber)
        writer.name("Images")
        nullableListOfImageResponseAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<BusDetail>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BusDetail").append(')')
    }
}
