/*
 * Converts BookingSummaryDataRequest to and from a JSON object with the keys BookingReference,
 * SelectedShiftId and NoOfPax. Reading matches each key against a prebuilt options table and hands
 * the value to a String or Int adapter. Both adapters are fetched from the Moshi instance once, at
 * construction. The result is built only after the closing brace, once all three values are known.
 * Writing emits the three keys in that fixed order.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingSummaryDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookingSummaryDataRequest>() {

    /**
     * The position of each name here is the index selectName returns: 0 is BookingReference, 1 is
     * SelectedShiftId, 2 is NoOfPax, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("BookingReference", "SelectedShiftId", "NoOfPax")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookingReference")
    /**
     * One Int adapter, looked up with the primitive int type, serves both SelectedShiftId and
     * NoOfPax.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "selectedShiftId")

    override fun fromJson(reader: JsonReader): BookingSummaryDataRequest {
        var bookingReference: String? = null
        var selectedShiftId: Int? = null
        var noOfPax: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value, so extra fields are
            // ignored; a key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull at once; a key that is simply absent
                // is only caught after the loop.
                0 -> {
                    bookingReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookingReference", "BookingReference", reader
                    )
                }
                1 -> {
                    selectedShiftId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectedShiftId", "SelectedShiftId", reader
                    )
                }
                2 -> {
                    noOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "noOfPax", "NoOfPax", reader
                    )
                }
            }
        }
        reader.endObject()
        // Any missing key throws missingProperty, checked in field order; for example, an object
        // with only BookingReference and NoOfPax fails on selectedShiftId.
        return BookingSummaryDataRequest(
            bookingReference
                ?: throw Util.missingProperty("bookingReference", "BookingReference", reader),
            selectedShiftId
                ?: throw Util.missingProperty("selectedShiftId", "SelectedShiftId", reader),
            noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookingSummaryDataRequest?) {
        // A null value is rejected rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingReference")
        stringAdapter.toJson(writer, value_.bookingReference)
        writer.name("SelectedShiftId")
        intAdapter.toJson(writer, value_.selectedShiftId)
        writer.name("NoOfPax")
        intAdapter.toJson(writer, value_.noOfPax)
        writer.endObject()
    }

    /**
     * 47 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BookingSummaryDataRequest").append(')')
    }
}
