/*
 * Converts BookingPaymentInfoResponse to and from a JSON object using Moshi's streaming reader and
 * writer. Reading walks the object key by key, matches each name against a fixed option list, and
 * passes the value to a delegate adapter for its type. Those delegates come from the Moshi
 * instance given at construction. Writing emits the same nine keys in a fixed order. The index of
 * each name in the options list must match its branch in fromJson.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingPaymentInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookingPaymentInfoResponse>() {
    /**
     * Names are matched by position: index 0 is responseCode and index 8 is preauthInfo. Any
     * reorder here must be mirrored in the when branches of fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "responseCode",
            "message",
            "bookingId",
            "bookingReference",
            "paymentMethod",
            "cardRegNo",
            "promoCode",
            "promoAmount",
            "preauthInfo"
        )
    /**
     * Each delegate is resolved once per value type and reused, so all six string fields share one
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "responseCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "promoAmount")
    private val nullablePreauthInfoResponseAdapter: JsonAdapter<PreauthInfoResponse?> =
        moshi.adapter(PreauthInfoResponse::class.java, emptySet(), "preauthInfo")

    override fun fromJson(reader: JsonReader): BookingPaymentInfoResponse {
        reader.beginObject()
        // Every field starts as null, so a key absent from the JSON yields null in the result
        // instead of an error.
        var responseCode: Int? = null
        var message: String? = null
        var bookingId: String? = null
        var bookingReference: String? = null
        var paymentMethod: String? = null
        var cardRegNo: String? = null
        var promoCode: String? = null
        var promoAmount: Double? = null
        var preauthInfo: PreauthInfoResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys select as -1, and both the name and the value must be skipped
                    // so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> responseCode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> bookingId = nullableStringAdapter.fromJson(reader)
                3 -> bookingReference = nullableStringAdapter.fromJson(reader)
                4 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                5 -> cardRegNo = nullableStringAdapter.fromJson(reader)
                6 -> promoCode = nullableStringAdapter.fromJson(reader)
                7 -> promoAmount = nullableDoubleAdapter.fromJson(reader)
                8 -> preauthInfo = nullablePreauthInfoResponseAdapter.fromJson(reader)
            }
        }
        // The loop exits only when hasNext is false, so the reader is at the closing brace that
        // endObject expects.
        reader.endObject()
        return BookingPaymentInfoResponse(
            responseCode = responseCode,
            message = message,
            bookingId = bookingId,
            bookingReference = bookingReference,
            paymentMethod = paymentMethod,
            cardRegNo = cardRegNo,
            promoCode = promoCode,
            promoAmount = promoAmount,
            preauthInfo = preauthInfo
        )
    }

    /**
     * Emits a name for each of the nine fields in a fixed order and lets the delegate write its
     * value, including nulls. Whether a name with a null value is kept depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BookingPaymentInfoResponse?) {
        // A null value is rejected before beginObject runs, so nothing partial is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("bookingId")
        nullableStringAdapter.toJson(writer, value_.bookingId)
        writer.name("bookingReference")
        nullableStringAdapter.toJson(writer, value_.bookingReference)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("cardRegNo")
        nullableStringAdapter.toJson(writer, value_.cardRegNo)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("promoAmount")
        nullableDoubleAdapter.toJson(writer, value_.promoAmount)
        writer.name("preauthInfo")
        nullablePreauthInfoResponseAdapter.toJson(writer, value_.preauthInfo)
        writer.endObject()
    }

    /**
     * Text shown when the adapter is printed, for example in error messages.
     */
    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("BookingPaymentInfoResponse")
            append(')')
        }
    }
}
