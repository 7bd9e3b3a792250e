/*
 * Converts PocReqItem to and from a JSON object with four required keys: ContactNumber, FleetId,
 * FleetName and Name. fromJson collects the values in any order and skips unknown keys. It builds
 * the item only when all four keys were seen with non-null values. toJson writes the four keys in
 * declaration order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.poc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PocReqItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PocReqItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ContactNumber", "FleetId", "FleetName", "Name"
    )

    /**
     * One adapter serves all three string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "contactNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "fleetId")

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(PocReqItem)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PocReqItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PocReqItem {
        // These nullable locals double as presence flags: a value still null after the loop means
        // its key never appeared.
        var contactNumber: String? = null
        var fleetId: Int? = null
        var fleetName: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> contactNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactNumber", "ContactNumber", reader)

                1 -> fleetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleetId", "FleetId", reader)

                2 -> fleetName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleetName", "FleetName", reader)

                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)

                -1 -> {
                    // Unknown keys are consumed with their values, so extra server fields never
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so only the first absent one is reported.
        return PocReqItem(
            contactNumber = contactNumber ?: throw Util.missingProperty("contactNumber", "ContactNumber", reader),
            fleetId = fleetId ?: throw Util.missingProperty("fleetId", "FleetId", reader),
            fleetName = fleetName ?: throw Util.missingProperty("fleetName", "FleetName", reader),
            name = name ?: throw Util.missingProperty("name", "Name", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PocReqItem?
    ) {
        // A null item is rejected rather than written; nullable use needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ContactNumber")
        stringAdapter.toJson(writer, value_.contactNumber)
        writer.name("FleetId")
        intAdapter.toJson(writer, value_.fleetId)
        writer.name("FleetName")
        stringAdapter.toJson(writer, value_.fleetName)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
