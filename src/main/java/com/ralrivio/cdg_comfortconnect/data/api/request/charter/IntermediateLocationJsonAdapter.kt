/*
 * Converts IntermediateLocation to and from JSON through a Location adapter and an Int adapter
 * taken from the supplied Moshi at construction. fromJson collects both keys in any order, skips
 * unknown ones, and throws if either is null or missing. toJson writes Location, then Order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.ralrivio.cdg_comfortconnect.data.model.misc.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntermediateLocationJsonAdapter(moshi: Moshi) : JsonAdapter<IntermediateLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Location", "Order")

    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "location")

    /**
     * Int::class.java resolves to the primitive int type on the JVM.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): IntermediateLocation {
        var location: Location? = null
        var order: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location",
                    "Location",
                    reader
                )
                // Order is held in a nullable local so an absent key can be told apart from a
                // present value such as 0.
                1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "order",
                    "Order",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"Order":2} with no Location, the location check throws first and the Order check is
        // never reached.
        return IntermediateLocation(
            location = location ?: throw Util.missingProperty("location", "Location", reader),
            order = order ?: throw Util.missingProperty("order", "Order", reader)
        )
    }

    /**
     * Any non-null value produces the keys Location and Order, in that order.
     */
    override fun toJson(writer: JsonWriter, value_: IntermediateLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("Order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IntermediateLocation)"
    }
}
