/*
 * Converts BusDetailList to and from a JSON object. Only BusNumber is optional, and when it is
 * missing its Kotlin default applies. fromJson records in a bitmask which defaulted fields were
 * seen. It then either calls the normal constructor or finds, caches and calls the constructor
 * that takes the mask. toJson always writes all three keys.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class BusDetailListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BusDetailList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("BusNumber", "EstimatedPickupTime", "EstimatedDropOffTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "busNumber")

    /**
     * Looked up on first use and kept for the adapter's lifetime. Volatile lets another thread see
     * the cached value. If two threads both find it null, each simply does the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BusDetailList>? = null

    override fun fromJson(reader: JsonReader): BusDetailList {
        // -1 sets every bit, meaning every defaulted parameter starts out treated as missing. Bit
        // 0 stands for busNumber.
        var mask0 = -1
        var busNumber: String? = null
        var estimatedPickupTime: String? = null
        var estimatedDropOffTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    busNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("busNumber", "BusNumber", reader)
                    // Clears the bit so the default value for busNumber is not applied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> estimatedPickupTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estimatedPickupTime", "EstimatedPickupTime", reader)
                2 -> estimatedDropOffTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estimatedDropOffTime", "EstimatedDropOffTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this path runs only when BusNumber was read. The cast
        // cannot fail because that branch stores a non-null string.
        if (mask0 == -2) {
            // Every parameter with a default value was present.
            return BusDetailList(
                    busNumber as String,
                    estimatedPickupTime ?: throw Util.missingProperty("estimatedPickupTime", "EstimatedPickupTime", reader),
                    estimatedDropOffTime ?: throw Util.missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader)
            )
        }
        // Uses the synthetic defaults constructor so missing values take their defaults.
        val localConstructor: Constructor<BusDetailList> = this.constructorRef
                ?: BusDetailList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // busNumber may be null here. For example, if BusNumber is absent, mask0 stays -1, bit 0
        // is still set, and the object receives the default empty string instead of the null. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
                busNumber,
                estimatedPickupTime ?: throw Util.missingProperty("estimatedPickupTime", "EstimatedPickupTime", reader),
                estimatedDropOffTime ?: throw Util.missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader),
                mask0,
                null
        )
    }

    /**
     * Writes busNumber even when it holds the default empty string, so reading the output back
     * takes the -2 path.
     */
    override fun toJson(writer: JsonWriter, list: BusDetailList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BusNumber")
        stringAdapter.toJson(writer, list.busNumber)
        writer.name("EstimatedPickupTime")
        stringAdapter.toJson(writer, list.estimatedPickupTime)
        writer.name("EstimatedDropOffTime")
        stringAdapter.toJson(writer, list.estimatedDropOffTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BusDetailList").append(')')
    }
}
