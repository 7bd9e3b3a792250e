/*
 * Reads and writes SaveFleetsRequest as a JSON object with the FleetId and NoOfBuses keys, sharing
 * one Int adapter between both fields. fromJson fills nullable locals while it scans the keys,
 * skips unknown keys, and builds the object only after both fields are seen. toJson emits the keys
 * in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.addons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveFleetsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaveFleetsRequest>() {

    /**
     * Option indices drive the when in fromJson: 0 is FleetId and 1 is NoOfBuses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FleetId", "NoOfBuses")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fleetId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SaveFleetsRequest)"
    }

    override fun fromJson(reader: JsonReader): SaveFleetsRequest {
        var __fleetId: Int? = null
        var __noOfBuses: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> __fleetId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fleetId", "FleetId", reader)
                // A null for either key throws at once, and a later duplicate key overwrites the
                // earlier value.
                1 -> __noOfBuses = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("noOfBuses", "NoOfBuses", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If a key never appeared, missingProperty throws here, after the whole object has been
        // consumed.
        return SaveFleetsRequest(
            fleetId = __fleetId ?: throw Util.missingProperty("fleetId", "FleetId", reader),
            noOfBuses = __noOfBuses ?: throw Util.missingProperty("noOfBuses", "NoOfBuses", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SaveFleetsRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("FleetId")
        intAdapter.toJson(writer, value_.fleetId)
        writer.name("NoOfBuses")
        intAdapter.toJson(writer, value_.noOfBuses)
        writer.endObject()
    }
}
