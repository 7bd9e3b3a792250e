/*
 * Converts PointOfContact to and from JSON, matching field names by position in options and
 * sending the three text fields through one nullable String adapter and FleetId through a nullable
 * Int adapter. Reading starts every field as null, fills what it finds and ignores unknown names,
 * so no field is required; writing emits the four names in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.booking.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointOfContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PointOfContact>() {

    /**
     * Order matters: the indexes 0 to 3 returned by selectName must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ContactNumber", "FleetId", "FleetName", "Name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contactNumber")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null maps to null instead of failing as
     * a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fleetId")

    override fun fromJson(reader: JsonReader): PointOfContact {
        var contactNumber: String? = null
        var fleetId: Int? = null
        var fleetName: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contactNumber = nullableStringAdapter.fromJson(reader)
                1 -> fleetId = nullableIntAdapter.fromJson(reader)
                2 -> fleetName = nullableStringAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointOfContact(contactNumber, fleetId, fleetName, name)
    }

    override fun toJson(writer: JsonWriter, value: PointOfContact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ContactNumber")
        nullableStringAdapter.toJson(writer, value.contactNumber)
        writer.name("FleetId")
        nullableIntAdapter.toJson(writer, value.fleetId)
        writer.name("FleetName")
        nullableStringAdapter.toJson(writer, value.fleetName)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PointOfContact)"
}
