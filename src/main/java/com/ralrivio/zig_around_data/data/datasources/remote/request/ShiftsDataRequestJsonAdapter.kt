/*
 * Converts ShiftsDataRequest to and from a JSON object with four capitalised keys. fromJson reads
 * the keys in any order into nullable locals and skips unknown keys. It builds the object only
 * after the whole JSON object has been read. toJson writes the four keys in a fixed order. No
 * field has a default, so a plain constructor call is enough and no bit mask is kept.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShiftsDataRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShiftsDataRequest>() {
    /**
     * The index order here (0 to 3) must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BookingReference", "PickupLocationId",
        "DropOffLocationId", "DateOfJourney")

    /**
     * One string adapter serves both String fields, bookingReference and dateOfJourney.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "bookingReference")

    /**
     * A primitive int adapter shared by both location ids; a JSON null for either id is rejected
     * below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "pickupLocationId")

    override fun fromJson(reader: JsonReader): ShiftsDataRequest {
        reader.beginObject()
        var bookingReference: String? = null
        var pickupLocationId: Int? = null
        var dropOffLocationId: Int? = null
        var dateOfJourney: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws unexpectedNull, while an absent key is
                // caught later by missingProperty, so the two errors keep these cases apart.
                0 -> bookingReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bookingReference", "BookingReference", reader)
                1 -> pickupLocationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pickupLocationId", "PickupLocationId", reader)
                2 -> dropOffLocationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dropOffLocationId", "DropOffLocationId", reader)
                3 -> dateOfJourney = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dateOfJourney", "DateOfJourney", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, and the checks run in parameter order, so the first missing key
        // is the one reported.
        return ShiftsDataRequest(
            bookingReference = bookingReference ?: throw Util.missingProperty(
                "bookingReference", "BookingReference", reader),
            pickupLocationId = pickupLocationId ?: throw Util.missingProperty(
                "pickupLocationId", "PickupLocationId", reader),
            dropOffLocationId = dropOffLocationId ?: throw Util.missingProperty(
                "dropOffLocationId", "DropOffLocationId", reader),
            dateOfJourney = dateOfJourney ?: throw Util.missingProperty(
                "dateOfJourney", "DateOfJourney", reader)
        )
    }

    /**
     * Writes the keys in declaration order, reusing the same shared adapters as on read.
     */
    override fun toJson(writer: JsonWriter, value: ShiftsDataRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingReference")
        stringAdapter.toJson(writer, value.bookingReference)
        writer.name("PickupLocationId")
        intAdapter.toJson(writer, value.pickupLocationId)
        writer.name("DropOffLocationId")
        intAdapter.toJson(writer, value.dropOffLocationId)
        writer.name("DateOfJourney")
        stringAdapter.toJson(writer, value.dateOfJourney)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShiftsDataRequest)"
    }
}
