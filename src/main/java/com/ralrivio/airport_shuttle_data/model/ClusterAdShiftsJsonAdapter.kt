/*
 * Reads and writes ClusterAdShifts as a JSON object holding a numeric BookingReference and a
 * ShiftDetails array. The list adapter is requested from Moshi for List<ShiftDetail>, so each
 * array element is handled by whatever adapter Moshi supplies for ShiftDetail. fromJson gathers
 * both values before constructing the object. toJson emits them under the same key names that
 * fromJson reads.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ClusterAdShiftsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdShifts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("BookingReference", "ShiftDetails")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "bookingReference")

    private val listOfShiftDetailAdapter: JsonAdapter<List<ShiftDetail>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShiftDetail::class.java),
        emptySet(), "shiftDetails")

    override fun fromJson(reader: JsonReader): ClusterAdShifts {
        var bookingReference: Long? = null
        var shiftDetails: List<ShiftDetail>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is BookingReference and index 1 is ShiftDetails, matching options. An
            // unknown key returns -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> bookingReference = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingReference", "BookingReference", reader)
                1 -> shiftDetails = listOfShiftDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shiftDetails", "ShiftDetails", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties are required, and a missing key throws missingProperty. For example, an
        // object with only BookingReference fails on shiftDetails.
        return ClusterAdShifts(
            bookingReference = bookingReference ?: throw Util.missingProperty("bookingReference", "BookingReference", reader), shiftDetails = shiftDetails ?: throw Util.missingProperty("shiftDetails", "ShiftDetails",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, shifts: ClusterAdShifts?) {
        if (shifts == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingReference")
        longAdapter.toJson(writer, shifts.bookingReference)
        writer.name("ShiftDetails")
        listOfShiftDetailAdapter.toJson(writer, shifts.shiftDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClusterAdShifts)"
}
