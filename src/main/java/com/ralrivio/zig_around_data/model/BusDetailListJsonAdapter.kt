/*
 * Converts BusDetailList objects to and from JSON objects keyed BusNumber, EstimatedPickupTime and
 * EstimatedDropOffTime, with one String adapter serving all three fields. Reading accepts keys in
 * any order, skips unknown ones, and throws on a JSON null or on a missing time field. BusNumber
 * alone may be absent; then the object is built through a reflective constructor that takes a
 * bitmask, which is looked up once and cached.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BusDetailListJsonAdapter(moshi: Moshi) : JsonAdapter<BusDetailList>() {
    /**
     * Caches the Kotlin default-arguments constructor. Volatile makes a lookup done on one thread
     * visible to others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BusDetailList>? = null
    /**
     * selectName returns a key's position in this list, so the order here must match the 0, 1 and
     * 2 branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BusNumber","EstimatedPickupTime","EstimatedDropOffTime")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "busNumber")

    override fun fromJson(reader: JsonReader): BusDetailList {
        reader.beginObject()
        // bit 0 stays set while BusNumber is absent, so its default value is used
        var mask0 = -1
        var busNumber: String? = null
        var estimatedPickupTime: String? = null
        var estimatedDropOffTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    busNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("busNumber", "BusNumber", reader)
                    // Clearing bit 0 records that busNumber was supplied, so the class default
                    // must not replace it.
                    mask0 = mask0 and 1.inv()
                }
                1 -> estimatedPickupTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("estimatedPickupTime", "EstimatedPickupTime", reader)
                2 -> estimatedDropOffTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("estimatedDropOffTime", "EstimatedDropOffTime", reader)
                -1 -> {
                    // -1 means a key not in options. Both the name and its value are skipped, so
                    // extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -2 means BusNumber was read, so the plain constructor is used. The cast cannot meet
        // null, because the only place that clears bit 0 also assigns busNumber.
        if (mask0 == -2) {
            return BusDetailList(busNumber as String, estimatedPickupTime ?: throw missingProperty("estimatedPickupTime", "EstimatedPickupTime", reader), estimatedDropOffTime ?:
            throw missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader))
        }
        // Otherwise mask0 is still -1 and busNumber is null. The synthetic constructor gets the
        // mask and a null marker, and bit 0 tells it to use the default for busNumber.
        val localConstructor: Constructor<BusDetailList> = this.constructorRef
            ?: BusDetailList::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(busNumber, estimatedPickupTime ?: throw missingProperty("estimatedPickupTime", "EstimatedPickupTime", reader), estimatedDropOffTime ?:
        throw missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, response: BusDetailList?) {
        // A null value is rejected, not written as JSON null. Callers needing that wrap the
        // adapter with nullSafe().
        if (response == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Writes all three keys in a fixed order, although reading does not depend on order.
        writer.beginObject()
        writer.name("BusNumber")
        stringAdapter.toJson(writer, response.busNumber)
        writer.name("EstimatedPickupTime")
        stringAdapter.toJson(writer, response.estimatedPickupTime)
        writer.name("EstimatedDropOffTime")
        stringAdapter.toJson(writer, response.estimatedDropOffTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BusDetailList)"

    }
}
