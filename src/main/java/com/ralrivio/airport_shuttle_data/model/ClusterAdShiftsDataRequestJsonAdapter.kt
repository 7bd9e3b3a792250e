/*
 * Converts ClusterAdShiftsDataRequest to and from a JSON object with the keys PickupLocationId,
 * DropOffLocationId and DateOfJourney, using Moshi's streaming reader and writer. fromJson
 * collects each key's value into a nullable local and builds the request once the object closes.
 * toJson writes the same three keys back in a fixed order. Both methods hand the values to the int
 * and string adapters that are fetched from the Moshi instance at construction.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ClusterAdShiftsDataRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdShiftsDataRequest>() {
    override fun fromJson(reader: JsonReader): ClusterAdShiftsDataRequest {
        var pickupLocationId: Int? = null
        var dropOffLocationId: Int? = null
        var dateOfJourney: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0, 1 and 2 follow the order given
            // to Options.of. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> pickupLocationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupLocationId", "PickupLocationId", reader)
                1 -> dropOffLocationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dropOffLocationId", "DropOffLocationId", reader)
                2 -> dateOfJourney = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOfJourney", "DateOfJourney", reader)
                -1 -> { // Unknown name, skip it.
                    // On -1 selectName leaves the name unread, so the name must be skipped before
                    // its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here through missingProperty.
        // An explicit JSON null has already failed earlier, through unexpectedNull.
        return ClusterAdShiftsDataRequest(
            pickupLocationId = pickupLocationId ?: throw Util.missingProperty("pickupLocationId", "PickupLocationId", reader),
            dropOffLocationId = dropOffLocationId ?: throw Util.missingProperty("dropOffLocationId", "DropOffLocationId", reader),
            dateOfJourney = dateOfJourney ?: throw Util.missingProperty("dateOfJourney", "DateOfJourney",
                reader)
        )
    }
    override fun toJson(writer: JsonWriter, value_: ClusterAdShiftsDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("PickupLocationId")
                intAdapter.toJson(writer, value_.pickupLocationId)

        writer.name("DropOffLocationId")
                intAdapter.toJson(writer, value_.dropOffLocationId)

        writer.name("DateOfJourney")
                stringAdapter.toJson(writer, value_.dateOfJourney)

        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(ClusterAdShiftsDataRequest)"
    
    private val options: JsonReader.Options = JsonReader.Options.of("PickupLocationId", "DropOffLocationId",
        "DateOfJourney")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "pickupLocationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateOfJourney")
    
}
