/*
 * Reads and writes CreateBookingDataRequest as a JSON object with the keys ReferenceId, CardRegRef
 * and PaymentInfo. Field values are parsed by adapters fetched from the Moshi instance at
 * construction, so the shape of PaymentInfo is whatever Moshi's adapter for that class reads and
 * writes. Reading gathers values into local nullable variables. It then checks, after the closing
 * brace, that all three keys appeared.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.ralrivio.zig_around_data.model.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateBookingDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBookingDataRequest>() {

    /**
     * Positions 0, 1 and 2 in this list are the indices that selectName returns and the when
     * branches test.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ReferenceId", "CardRegRef", "PaymentInfo")
    /**
     * This single String adapter handles both ReferenceId and CardRegRef.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "referenceId")
    private val paymentInfoAdapter: JsonAdapter<PaymentInfo> =
        moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    override fun fromJson(reader: JsonReader): CreateBookingDataRequest {
        var referenceId: String? = null
        var cardRegRef: String? = null
        var paymentInfo: PaymentInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options yield -1 and are skipped along with their value; a key seen
            // twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "referenceId", "ReferenceId", reader
                    )
                }
                1 -> {
                    cardRegRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardRegRef", "CardRegRef", reader
                    )
                }
                2 -> {
                    // The nested PaymentInfo object is read entirely by its own adapter; a JSON
                    // null here throws unexpectedNull at once instead of waiting for the
                    // missing-key check.
                    paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentInfo", "PaymentInfo", reader
                    )
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty, checked in field order, so with both ReferenceId
        // and PaymentInfo missing the error names referenceId.
        return CreateBookingDataRequest(
            referenceId ?: throw Util.missingProperty("referenceId", "ReferenceId", reader),
            cardRegRef ?: throw Util.missingProperty("cardRegRef", "CardRegRef", reader),
            paymentInfo ?: throw Util.missingProperty("paymentInfo", "PaymentInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateBookingDataRequest?) {
        // Null input throws; writing JSON null needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReferenceId")
        stringAdapter.toJson(writer, value_.referenceId)
        writer.name("CardRegRef")
        stringAdapter.toJson(writer, value_.cardRegRef)
        writer.name("PaymentInfo")
        paymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.endObject()
    }

    /**
     * 46 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateBookingDataRequest").append(')')
    }
}
